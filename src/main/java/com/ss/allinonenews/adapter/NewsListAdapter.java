/*
 * Fills a RecyclerView with news cards that show an image, a title and a favorite toggle backed by
 * FavoriteDao. Each bind reads the favorite state from the database to pick the filled or outline
 * icon. Tapping the card opens Browser, and tapping the icon adds or removes the item, redraws the
 * icon and asks FavoriteActivity to reload if it exists. The context has to be an
 * AppCompatActivity, since clicks cast it to start Browser for a result.
 */
package com.ss.allinonenews.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ss.allinonenews.MyApplication;
import com.ss.allinonenews.R;
import com.ss.allinonenews.activity.AppConstants;
import com.ss.allinonenews.activity.Browser;
import com.ss.allinonenews.activity.FavoriteActivity;
import com.ss.allinonenews.db.FavoriteDao;
import com.ss.allinonenews.model.NewsItem;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {

    Context context;
    List<NewsItem> newsList;
    /**
     * One DAO per adapter, queried on every bind and every favorite tap.
     */
    FavoriteDao favoriteDatabase;

    public NewsListAdapter(Context context, List<NewsItem> newsList) {
        this.context = context;
        this.newsList = newsList;
        favoriteDatabase = new FavoriteDao(context);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.news_list_adapter, parent, false);
        return new NewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NewsViewHolder holder, final int position) {
        final NewsItem item= newsList.get(position);

        // Checked on each bind because holders are reused, so the icon left from a previous item
        // must be overwritten.
        if(favoriteDatabase.isFavorite(item.getLink()))
        {
            Glide.with(context).load(R.drawable.ic_action_fill_fav).into(holder.favIcon);
        }else{
            Glide.with(context).load(R.drawable.ic_action_fav).into(holder.favIcon);
        }

        Glide.with(context).load(item.getImage()).into(holder.image);

        holder.title.setText(item.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same launch as the local news list: the position as "sid", the link and name,
                // and "nad" set to true, after the interstitial check, with
                // AppConstants.browserRequestCode so the result returns to the hosting activity.
                Intent intent = new Intent(context, Browser.class);
                intent.putExtra("sid", position);
                intent.putExtra("url", item.getLink());
                intent.putExtra("name", item.getName());
                intent.putExtra("nad", true);
                MyApplication.getInstance().showInterstitialIfDue();
                ((AppCompatActivity)context).startActivityForResult(intent, AppConstants.browserRequestCode);
                ((AppCompatActivity)context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        holder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "";

                // The state is read again from the database at tap time rather than taken from the
                // bind, so a change made elsewhere since the bind is respected.
                if(favoriteDatabase.isFavorite(item.getLink())) {

                    // Removal is by link; a zero count leaves the filled icon in place and reports
                    // failure.
                    if(favoriteDatabase.deleteByLink(item.getLink()) > 0) {

                        Glide.with(context).load(R.drawable.ic_action_fav).into(holder.favIcon);

                        if (FavoriteActivity.getInstance() != null)
                            FavoriteActivity.getInstance().refreshList();

                        message = "Removed from favorite";
                    }else{
                        message = "Unable to delete";
                    }
                } else {
                    // Stores the link, category, name and image together; a false result from
                    // insert leaves the outline icon and reports failure.
                    if(favoriteDatabase.insert(item.getLink(), item.getCategory(), item.getName(), item.getImage())) {

                        Glide.with(context).load(R.drawable.ic_action_fill_fav).into(holder.favIcon);

                        if (FavoriteActivity.getInstance() != null)
                            FavoriteActivity.getInstance().refreshList();

                        message = "Added to favorite";
                    }else{
                        message = "Unable to add";
                    }
                }

                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return newsList.size();
    }

    /**
     * Holds the image, title and favorite icon of one news_list_adapter row.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder
    {
        TextView title;
        ImageView image, favIcon;

        public NewsViewHolder(View itemView)
        {
            super(itemView);

            image = itemView.findViewById(R.id.img_news);
            title = itemView.findViewById(R.id.txt_news);
            favIcon = itemView.findViewById(R.id.img_fav);
        }
    }
}
