/*
 * Shows locally stored news items as tinted cards in a RecyclerView, opens each one in Browser on
 * tap, and deletes it from LocalNewsDao after a confirmation dialog. Each bind fills the title,
 * picks a background color from the row position and attaches two listeners. The delete path runs
 * from DeleteClickListener to its inner DeleteConfirmListener, which deletes by link and asks
 * LocalNewsActivity to reload. The context passed in is used for inflation, dialogs and toasts,
 * and it is cast to AppCompatActivity to start Browser, so it has to be such an activity.
 */
package com.ss.allinonenews.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.allinonenews.MyApplication;
import com.ss.allinonenews.R;
import com.ss.allinonenews.activity.AppConstants;
import com.ss.allinonenews.activity.Browser;
import com.ss.allinonenews.activity.LocalNewsActivity;
import com.ss.allinonenews.db.LocalNewsDao;
import com.ss.allinonenews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class LocalNewsAdapter extends RecyclerView.Adapter<LocalNewsAdapter.LocalNewsViewHolder> {

    Context context;
    List<NewsItem> newsList;
    List<String> colors;
    /**
     * Opened once per adapter from the same context and shared by every delete dialog this adapter
     * shows.
     */
    LocalNewsDao database;

    public LocalNewsAdapter(Context context, List<NewsItem> newsList) {
        this.context = context;
        this.newsList = newsList;
        database = new LocalNewsDao(context);

        // Twelve distinct card colors cycled by row position; row n takes entry n modulo the list
        // size, so the order here sets which row gets which color.
        colors = new ArrayList<>();
        colors.add("#5E97F6");
        colors.add("#9CCC65");
        colors.add("#FF8A65");
        colors.add("#9E9E9E");
        colors.add("#9FA8DA");
        colors.add("#90A4AE");
        colors.add("#AED581");
        colors.add("#F6BF26");
        colors.add("#FFA726");
        colors.add("#4DD0E1");
        colors.add("#BA68C8");
        colors.add("#A1887F");
    }

    @Override
    public LocalNewsAdapter.LocalNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.local_news_adapter, parent, false);
        return new LocalNewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LocalNewsAdapter.LocalNewsViewHolder holder, final int position) {
        final NewsItem item= newsList.get(position);

        holder.title.setText(item.getName());

        // Position 13 gives 13 % 12 = 1, so that card gets "#9CCC65"; because all twelve colors
        // differ, adjacent rows never share one.
        int colorPos = position % colors.size();
        holder.cardView.setCardBackgroundColor(Color.parseColor(colors.get(colorPos)));

        // Position and item are captured at bind time; the extras pass that position as "sid" with
        // the item's link and name, and "nad" is always true here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Browser.class);
                intent.putExtra("sid", position);
                intent.putExtra("url", item.getLink());
                intent.putExtra("name", item.getName());
                intent.putExtra("nad", true);
                // The interstitial check runs before Browser starts. The context must be an
                // AppCompatActivity because it is cast for startActivityForResult, with
                // AppConstants.browserRequestCode as the request code.
                MyApplication.getInstance().showInterstitialIfDue();
                ((AppCompatActivity) context).startActivityForResult(intent, AppConstants.browserRequestCode);
                ((AppCompatActivity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        // A new listener is made on each bind so it holds the item currently shown in this
        // recycled holder.
        holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, item));
    }

    /**
     * Opens a Yes/No dialog; No has no listener and only closes it, so only Yes reaches the
     * database.
     */
    class DeleteClickListener implements View.OnClickListener {

        private final LocalNewsAdapter adapter;
        private final NewsItem newsItem;

        DeleteClickListener(LocalNewsAdapter adapter, NewsItem newsItem) {
            this.adapter = adapter;
            this.newsItem = newsItem;
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder d = new AlertDialog.Builder(adapter.context);
            d.setIcon(android.R.drawable.ic_dialog_alert);
            d.setTitle("Delete News");
            d.setMessage("Are you sure delete news ?");
            d.setPositiveButton("Yes", new DeleteConfirmListener(this));
            d.setNegativeButton("No", null);
            d.show();
        }

        /**
         * Goes back through its DeleteClickListener to reach both the adapter's database and the
         * item to delete.
         */
        class DeleteConfirmListener implements DialogInterface.OnClickListener {

            private final DeleteClickListener clickListener;

            DeleteConfirmListener(DeleteClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {

                String message = "";

                // The delete is keyed on the item's link, and a positive count means at least one
                // row was removed; the adapter never removes the item from newsList itself, so the
                // visible list changes only when LocalNewsActivity is alive to reload it.
                if (clickListener.adapter.database.delete(clickListener.newsItem.getLink()) > 0) {

                    if (LocalNewsActivity.getInstance() != null)
                        LocalNewsActivity.getInstance().refreshList();

                    message = "Delete successfully";
                } else {
                    message = "Unable to delete";
                }

                Toast.makeText(clickListener.adapter.context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Holds the three views of one local_news_adapter row, looked up once when the holder is
     * created.
     */
    public class LocalNewsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView deleteIcon;
        CardView cardView;

        public LocalNewsViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.txt_news);
            deleteIcon = itemView.findViewById(R.id.img_delete);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }
}
