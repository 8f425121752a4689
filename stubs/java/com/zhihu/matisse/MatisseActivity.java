// Stand-in for Matisse's picker screen (not served): lists the device's images of the chosen
// types from MediaStore in a grid, lets the user tick up to maxSelectable of them and returns
// their content Uris as the activity result (not the real library).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class MatisseActivity extends Activity {

    private final ArrayList<Uri> images = new ArrayList<>();
    private final ArrayList<Uri> picked = new ArrayList<>();
    private SelectionCreator spec;
    private GridView grid;
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.current;
        if (spec == null) {
            finish();
            return;
        }
        setRequestedOrientation(spec.orientation);
        loadImages();

        // One grid of every matching image plus a cancel and confirm bar is all the screen offers,
        // unlike Matisse, which also lets the user switch albums and preview an image full size
        // before confirming.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        grid = new GridView(this);
        if (spec.gridExpectedSize > 0) {
            grid.setColumnWidth(spec.gridExpectedSize);
            grid.setNumColumns(GridView.AUTO_FIT);
        } else {
            grid.setNumColumns(3);
        }
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        TextView cancel = barButton("取消");
        confirm = barButton("");
        cancel.setOnClickListener(v -> finish());
        confirm.setOnClickListener(v -> {
            if (picked.isEmpty()) {
                return;
            }
            Intent data = new Intent();
            // Only the content Uris are returned, unlike Matisse, which also returns the picked
            // files' paths under a second extra.
            data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked);
            setResult(RESULT_OK, data);
            finish();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        setContentView(root);
        updateConfirm();
    }

    private void loadImages() {
        String[] types = new String[spec.mimeTypes.size()];
        int i = 0;
        for (MimeType type : spec.mimeTypes) {
            types[i++] = type.mimeType;
        }
        String marks = "(" + TextUtils.join(",", Collections.nCopies(types.length, "?")) + ")";
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only the MediaStore images table is queried, so a video MIME type in the chosen set
        // matches nothing here, unlike Matisse, which lists videos alongside images.
        try (Cursor cursor = getContentResolver().query(table, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.MIME_TYPE + " IN " + marks, types,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(table, cursor.getLong(0)));
            }
        }
    }

    private void toggle(Uri uri) {
        if (picked.contains(uri)) {
            picked.remove(uri);
        } else if (picked.size() >= spec.maxSelectable) {
            Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            picked.add(uri);
        }
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText("确定(" + picked.size() + "/" + spec.maxSelectable + ")");
        confirm.setEnabled(!picked.isEmpty());
    }

    private TextView barButton(String text) {
        TextView view = new TextView(this);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(MatisseActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF1E8AE8);
                mark.setGravity(Gravity.CENTER);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            int size = grid.getColumnWidth();
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            Uri uri = images.get(position);
            spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (size * spec.thumbnailScale),
                    (ImageView) cell.getChildAt(0), uri);
            TextView mark = (TextView) cell.getChildAt(1);
            int order = picked.indexOf(uri);
            mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            mark.setText(spec.countable ? String.valueOf(order + 1) : "✓");
            return cell;
        }
    }
}
