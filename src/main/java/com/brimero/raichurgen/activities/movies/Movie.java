/*
 * Mutable bean filled through its setters and read for display by MoviesAdapter and
 * MoviesDetailsActivity; each field is null until set.
 */
package com.brimero.raichurgen.activities.movies;

/**
 * Plain holder for one row of the Parse "Movies" class; every value is kept as the string read.
 */
public class Movie {

    /**
     * The details screen sends id as the "movie object" analytics value.
     */
    private String id;
    /**
     * name is shown capitalized in the list and on the details screen, and it is the share text.
     */
    private String name;
    /**
     * year is shown as stored, both in list rows and on the details screen.
     */
    private String year;
    private String genre;
    private String cast;
    /**
     * rating, like the other fields, is shown as the stored string with no parsing.
     */
    private String rating;
    private String language;
    /**
     * image is passed to Glide as the poster source on both screens.
     */
    private String image;
    private String runtime;
    private String writer;
    private String director;
    /**
     * taluk fills the movieTaluk view on the details screen.
     */
    private String taluk;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getTaluk() {
        return taluk;
    }

    public void setTaluk(String taluk) {
        this.taluk = taluk;
    }
}
