/*
 * Supplies ViewPager pages, one per image URL, each inflated from a layout and filled by Glide.
 * The pager calls instantiateItem to build and attach a page and destroyItem to detach it. The
 * returned page view doubles as the page key, which isViewFromObject relies on.
 */
package com.brimero.raichurgen.activities.utils;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brimero.raichurgen.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageUrls;
    private LayoutInflater inflater;
    /**
     * Reassigned on every instantiateItem, so it refers to the last page built, which may be a
     * neighbour the pager created ahead of the visible one.
     */
    private ImageView currentImageView;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The caller's list is held by reference, so the page count follows its current size.
        return imageUrls.size();
    }

    public ImagePagerAdapter setLooping(boolean b) {
        return this;
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a page matches only its
        // own view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Not attached here because addView below attaches it once the image load is started.
        View imageLayout = inflater.inflate(R.layout.custom_view_pager_image, view, false);
        currentImageView = imageLayout.findViewById(R.id.imageView);
        String imageUrl = imageUrls.get(position).toString();
        Glide.with(context).load(imageUrl).into(currentImageView);
        view.addView(imageLayout, 0);

        currentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it detaches that page.
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
