/*
 * Row views are created once with the adapter as their click listener. Each bind stores the
 * current Movie in the row's tag, and a tap reads that tag and calls the registered
 * OnMovieClickListener after a delay.
 */
package com.brimero.raichurgen.activities.movies;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.helpers.StringUtils;

import java.util.ArrayList;

/**
 * Shows each movie's poster, name and release line. The adapter is the click listener of every
 * row, and the row's tag holds its movie.
 */
public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MovieViewHolder> implements View.OnClickListener {

    /**
     * The list is held, not copied, and getItemCount reads its current size.
     */
    private ArrayList<Movie> movies;
    private OnMovieClickListener listener;

    public MoviesAdapter(ArrayList<Movie> movies) {
        this.movies = movies;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public void setOnMovieClickListener(OnMovieClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        Movie movie = movies.get(position);
        // The poster is loaded from the movie's image string; the name is capitalized and the year
        // is shown as stored.
        Glide.with(holder.image.getContext()).load(movie.getImage()).into(holder.image);
        holder.name.setText(StringUtils.capitalize(movie.getName()));
        holder.year.setText(movie.getYear());
        // Rebound on every bind because holders are recycled, and onClick depends on this tag.
        holder.itemView.setTag(movie);
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_movies_item, parent, false);
        view.setOnClickListener(this);
        return new MovieViewHolder(view);
    }

    @Override
    public void onClick(final View view) {
        // Without a listener, taps do nothing.
        if (listener != null) {
            // Like the other lists, the tap is answered 200 ms later.
            final Movie movie = (Movie) view.getTag();
            // The tag is read before the delay, so the listener gets the movie bound at tap time;
            // the Handler posts to the thread that handled the click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onMovieClick(view, movie);
                }
            }, 200);
        }
    }

    public interface OnMovieClickListener {
        void onMovieClick(View view, Movie movie);
    }

    protected static class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView year;

        /**
         * Looks up the three views once per holder so binds skip findViewById.
         */
        public MovieViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.movieImage);
            name = view.findViewById(R.id.movieName);
            year = view.findViewById(R.id.movieYear);
        }
    }
}
