/*
 * Shows a full-screen grid of stickers grouped into categories that are picked from a navigation
 * drawer. onCreate clears the shared selection in StickerAssets.stickerItems and shows its count
 * against a limit of nine. It then wires the done button and fills the grid with the first
 * category. Each drawer choice rebuilds StickerAssets.matchedItems from one id array and puts a
 * fresh adapter on the grid. The static getters let the listener objects, which are built with
 * this activity, reach the count label and whichever adapter is current.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.galremex.deluxe.BeachPhotoEditor.R;

import unnamed.StickerAdapter;
import unnamed.StickerAssets;
import unnamed.StickerDoneListener;
import unnamed.StickerItemClickListener;

public class Sticker_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public GridView stickerGrid;
    public ImageView doneButton;
    public StickerAdapter stickerAdapter;
    public TextView stickerCountText;

    /**
     * Takes the activity as an argument, like the other static accessor, so listener classes
     * holding the activity can read the label.
     */
    public static TextView getStickerCountText(Sticker_Activity stickerActivity) {
        return stickerActivity.stickerCountText;
    }

    public static StickerAdapter getStickerAdapter(Sticker_Activity stickerActivity) {
        return stickerActivity.stickerAdapter;
    }

    public final void setupNavigation() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list leaves the menu icons in their own colors instead of the drawer's
        // default tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stickerlayout);
        // stickerItems is static and would otherwise keep picks from an earlier visit, so the
        // label set below always reads 0/9 when the screen opens.
        StickerAssets.stickerItems.clear();
        this.stickerCountText = (TextView) findViewById(R.id.tv_Stickers);
        this.stickerCountText.setText(StickerAssets.stickerItems.size() + "/9 Stickers Selected");
        this.doneButton = (ImageView) findViewById(R.id.iv_Done);
        this.doneButton.setOnClickListener(new StickerDoneListener(this));
        initStickerGrid();
        setupNavigation();
    }

    public final void refreshStickerGrid() {
        // A new adapter is built on every call, so getStickerAdapter returns the one for the
        // category currently shown.
        this.stickerAdapter = new StickerAdapter(this, StickerAssets.matchedItems);
        this.stickerGrid.setAdapter(this.stickerAdapter);
    }

    public final void initStickerGrid() {
        // Defaults are populated before the first match, and the grid opens on animIds, the same
        // array the first drawer category uses.
        StickerAssets.populateDefaults();
        StickerAssets.buildMatches(StickerAssets.animIds);
        // The grid must be found before refreshStickerGrid, which calls setAdapter on this field
        // and would fail on null.
        this.stickerGrid = (GridView) findViewById(R.id.gridStickerList);
        refreshStickerGrid();
        this.stickerGrid.setOnItemClickListener(new StickerItemClickListener(this));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.category1) {
            StickerAssets.buildMatches(StickerAssets.animIds);
            refreshStickerGrid();
        } else if (itemId == R.id.category2) {
            StickerAssets.buildMatches(StickerAssets.loveIds);
            refreshStickerGrid();
        } else if (itemId == R.id.category3) {
            StickerAssets.buildMatches(StickerAssets.emoticonIds);
            refreshStickerGrid();
        } else if (itemId == R.id.category4) {
            StickerAssets.buildMatches(StickerAssets.birthdayIds);
            refreshStickerGrid();
        } else if (itemId == R.id.category5) {
            StickerAssets.buildMatches(StickerAssets.stickerIds);
            refreshStickerGrid();
        } else if (itemId == R.id.category6) {
            StickerAssets.buildMatches(StickerAssets.loveTextIds);
            refreshStickerGrid();
        }
        // Returns true for every item, including ids matching no branch; those leave the grid
        // unchanged.
        return true;
    }
}
