/*
 * Lets the user browse in a WebView, starting from a search page, and save a page as a named local
 * news entry. Each link followed inside the WebView is copied into the dialog's URL field, so the
 * URL saved is the last link opened. The add dialog is built once in onCreate and shown by the add
 * button. That button hides both floating buttons until one of the dialog's buttons shows them
 * again. A successful save through LocalNewsDao closes the activity.
 */
package com.ss.allinonenews.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ss.allinonenews.MyApplication;
import com.ss.allinonenews.R;
import com.ss.allinonenews.db.LocalNewsDao;

public class AddLocalNewsActivity extends AppCompatActivity {
    public WebView webView;
    LocalNewsDao localNewsDao;
    private ProgressBar progressBar;
    /**
     * Built once by showAddDialog and reused, so typed text stays between showings.
     */
    Dialog addDialog;
    FloatingActionButton fabAdd, fabCancel;
    /**
     * Kept as a field because the web client writes each followed link into it.
     */
    EditText newsUrlEdit;
    private String homeUrl = "https://www.google.com/";

    public void showAddDialog() {
        addDialog = new Dialog(this);
        addDialog.setContentView(R.layout.add_news_dialog);
        addDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so back and outside taps leave it open, and only its two buttons close
        // it.
        addDialog.setCancelable(false);

        EditText newsNameEdit = addDialog.findViewById(R.id.edt_news_name);
        newsUrlEdit = addDialog.findViewById(R.id.edt_news_url);
        // Starts with the same address as homeUrl, the first page loaded.
        newsUrlEdit.setText("https://www.google.com/");
        FloatingActionButton dialogCancel = addDialog.findViewById(R.id.fab_cancel);
        FloatingActionButton dialogAdd = addDialog.findViewById(R.id.fab_add);

        dialogAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toast = "";
                boolean showLong = false;
                // The name is checked before the URL, both after trimming. A blank name gives the
                // name message even when the URL is also blank.
                if (!newsNameEdit.getText().toString().trim().isEmpty()) {
                    if (!newsUrlEdit.getText().toString().trim().isEmpty()) {
                        // A long toast is used only when a save was tried, and validation messages
                        // stay short.
                        showLong = true;
                        // Success closes the activity. The dialog is dismissed below in every
                        // outcome, and the floating buttons come back for another try.
                        if (localNewsDao.addNews(newsUrlEdit.getText().toString().trim(), "", newsNameEdit.getText().toString().trim(), "")) {
                            toast = "Added to News";
                            finish();
                        } else {
                            toast = "Unable to add";
                        }

                    } else {
                        toast = "Please enter news url";
                    }
                } else {
                    toast = "Please enter news name";
                }

                Toast.makeText(AddLocalNewsActivity.this, toast, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();

                addDialog.dismiss();
                fabAdd.setVisibility(View.VISIBLE);
                fabCancel.setVisibility(View.VISIBLE);
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDialog.dismiss();
                fabAdd.setVisibility(View.VISIBLE);
                fabCancel.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the default back handling.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_slideshow);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressbar);
        fabAdd = findViewById(R.id.fab_add);
        fabCancel = findViewById(R.id.fab_cancel);

        localNewsDao = new LocalNewsDao(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(homeUrl);
        webView.setHorizontalScrollBarEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown when a page starts and hidden when it finishes or an error
                // arrives.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this WebView instead of another app, and returning true
                // tells the WebView the app handled it.
                webView.loadUrl(url);
                newsUrlEdit.setText(url);
                return true;
            }
        });

        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden while the dialog is up. Either of the dialog's buttons shows them again.
                fabAdd.setVisibility(View.GONE);
                fabCancel.setVisibility(View.GONE);
                addDialog.show();
            }
        });

        fabCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without saving, with the same animation as back.
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });

        // Must run before the add button is used, since that button's listener shows addDialog.
        showAddDialog();

        FrameLayout adLayout = findViewById(R.id.framlayout);
        // Adds a banner only when the stored ad flag is on.
        MyApplication.getInstance().showBanner(this, adLayout);
    }
}
