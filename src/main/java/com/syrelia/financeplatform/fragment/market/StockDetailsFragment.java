/*
 * Fetches one price series for the current stock code and draws it with the nested ChartView.
 * onCreateView inflates a layout and lays a ChartView over its whole root. onViewCreated settles
 * cat and preClose from the arguments or the activity intent, then calls getData. getData builds
 * either a getTime or a getKline request, reads the body on an io thread and hands the first
 * parsed Table to ChartView.setData on the main thread. setData turns the rows into float arrays
 * and a base price, and onDraw scales them into the view each time it is invalidated.
 */
package com.syrelia.financeplatform.fragment.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.StockDetailsActivity;
import com.syrelia.financeplatform.activity.ui.StockDetailsNewActivity;
import com.syrelia.financeplatform.bean.Table;
import com.syrelia.financeplatform.bean.TimeReq;
import com.syrelia.financeplatform.network.GsonUtils;
import com.syrelia.financeplatform.network.HQResponse;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * One chart page of a stock: cat 0 is the intraday line (getTime) against the previous close,
 * cat 1, 2 and 3 are the daily, weekly and monthly K-lines (getKline). In StockDetailsActivity the
 * page gets cat and preClose as arguments and draws the code of the StockDetailsActivity it sits in; the
 * StockDetails1..4Fragment pages fix cat themselves and draw StockDetailsNewActivity.thscode.
 */
public class StockDetailsFragment extends Fragment {

    /**
     * Chooses both the request and the drawing mode: 0 asks getTime and draws a line, any other
     * value asks getKline and draws candles, with 1 for days, 2 for weeks and anything else for
     * months.
     */
    private int cat;
    private boolean isNew;
    /**
     * Text of the previous close, parsed only in ChartView.setData; when it stays empty or does
     * not parse, the first price of the series is used as the base instead.
     */
    private String preClose = "";
    ViewDataBinding binding;
    private ChartView chartView;
    /**
     * Subscription of the latest getData request, kept so onDestroyView can stop a pending reply
     * from reaching the chart after the view is gone.
     */
    private Disposable disposable;

    /**
     * Leaves cat at 0 and isNew false, so this form depends on the "cat" argument and on sitting
     * in a StockDetailsActivity.
     */
    public StockDetailsFragment() {
    }

    protected StockDetailsFragment(int cat, boolean isNew) {
        this.cat = cat;
        this.isNew = isNew;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without isNew the layout is always fragment_stock_details; with isNew, cat 0 gets
        // fragment_stock_details1 and the K-line cats get fragment_stock_details2.
        int layout = !isNew ? R.layout.fragment_stock_details : cat == 0 ? R.layout.fragment_stock_details1 : R.layout.fragment_stock_details2;
        binding = DataBindingUtil.inflate(inflater, layout, container, false);
        // The chart is created here rather than in onViewCreated because getData, called at the
        // end of onViewCreated, hands its reply to this view.
        chartView = new ChartView(getContext());
        ((ViewGroup) binding.getRoot()).addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An argument overrides the constructor's cat only when present; a missing key falls
            // back to the current value.
            cat = bundle.getInt("cat", cat);
            // With arguments present, the intent's preClose is not consulted even when the
            // argument itself is missing.
            preClose = bundle.getString("preClose", "");
        } else if (getActivity() != null && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("preClose"))) {
            preClose = getActivity().getIntent().getStringExtra("preClose");
        }
        // Runs once per view creation; the chart shows its empty text until the reply arrives.
        getData();
    }

    public void getData() {
        // The isNew pages read the static code, so all four StockDetails1..4 pages draw the same
        // stock; the other form casts its activity and fails in any other host.
        String thscode = isNew ? StockDetailsNewActivity.thscode : ((StockDetailsActivity) getActivity()).thscode;
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseInfo).create(IService.class);
        Call<ResponseBody> call;
        if (cat == 0) {
            TimeReq timeReq = new TimeReq();
            timeReq.setCodes(thscode);
            call = iService.getTime(timeReq);
        } else {
            // About 60 candles: 3 months of days, 14 months of weeks, 5 years of months.
            Calendar start = Calendar.getInstance();
            if (cat == 1) {
                start.add(Calendar.MONTH, -3);
            } else if (cat == 2) {
                start.add(Calendar.MONTH, -14);
            } else {
                start.add(Calendar.YEAR, -5);
            }
            Map<String, String> bodys = new HashMap<>();
            bodys.put("codes", thscode);
            bodys.put("indicators", "open;high;low;latest");
            // Example: cat 2 gives "Interval:W", so from a start 14 months back about 60 weekly
            // rows come back.
            bodys.put("parameters", "Interval:" + (cat == 1 ? "D" : cat == 2 ? "W" : "M"));
            // Start and end are both formatted as yyyy-MM-dd, so the range is whole days from the
            // computed start to today.
            bodys.put("startdate", new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()));
            bodys.put("enddate", TimeUtils.getCurrentTime("yyyy-MM-dd"));
            call = iService.getKline(bodys);
        }
        // The raw body is read on io and parsed into the same HQResponse/Table beans as the quotes.
        Observable.fromCallable(() -> call.execute().body().string())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call replaces the stored subscription, so onDestroyView disposes
                        // only the most recent request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String body) {
                        try {
                            // Both endpoints are parsed into the same HQResponse of Table list; a
                            // reply that is not JSON, or has another shape, throws and is caught
                            // below.
                            HQResponse<List<Table>> response = GsonUtils.getGson().fromJson(body, new TypeToken<HQResponse<List<Table>>>() {
                            }.getType());
                            // A missing or empty table list leaves the chart as it was, showing
                            // its empty text on the first load.
                            if (response != null && response.tables != null && response.tables.size() > 0) {
                                chartView.setData(cat, response.tables.get(0), preClose);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call, or a null body turning into an exception inside
                        // fromCallable, ends here and is only logged, so the chart keeps its
                        // previous state.
                        Log.e("RxjavaError:", "" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view is destroyed before the request was subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Draws the series of one Table: a price line around the previous close (cat 0) or candles
     * (red when the close is not below the open, green otherwise), with the high and low prices
     * and the first and last dates as labels.
     */
    static class ChartView extends View {
        private static final int RED = Color.parseColor("#FF3333");
        private static final int GREEN = Color.parseColor("#1BB070");
        /**
         * Both how many candles are kept and the fixed slot count along the x axis, so fewer
         * candles leave space on the right.
         */
        private static final int MAX_CANDLES = 60;
        /**
         * Slots of the intraday x axis; a series with fewer points fills only the left part of the
         * width, and the line grows rightwards as more minutes arrive.
         */
        private static final int MINUTES = 241;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final DecimalFormat format = new DecimalFormat("0.00");
        private int cat;
        private float base;
        private final List<String> dates = new ArrayList<>();
        /**
         * One array per kept row, holding either just the latest price (cat 0) or open, high, low,
         * latest; points and dates are always added together, so both lists stay the same length
         * and share indexes.
         */
        private final List<float[]> points = new ArrayList<>();

        ChartView(Context context) {
            super(context);
            textPaint.setColor(Color.parseColor("#999999"));
            // 11 scaled pixels, so the labels follow the user's font size setting.
            textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        }

        /**
         * Keeps the rows whose values all parse: latest only for cat 0, open, high, low and latest
         * for the K-lines, of which the last MAX_CANDLES are drawn.
         */
        void setData(int cat, Table tables, String preClose) {
            this.cat = cat;
            dates.clear();
            points.clear();
            // The parameter is one Table whose nested table field holds the price columns, while
            // its own date list holds the row dates.
            Table table = tables.table;
            // Clears and redraws even on a missing column, so a reply without prices replaces the
            // old chart with the empty text.
            if (table == null || table.latest == null) {
                invalidate();
                return;
            }
            for (int i = 0; i < table.latest.size(); i++) {
                try {
                    float close = Float.parseFloat(table.latest.get(i));
                    if (cat == 0) {
                        points.add(new float[]{close});
                    } else {
                        points.add(new float[]{Float.parseFloat(table.open.get(i)), Float.parseFloat(table.high.get(i)),
                                Float.parseFloat(table.low.get(i)), close});
                    }
                    // A missing date list or a shorter one gives an empty label instead of an
                    // index error.
                    dates.add(tables.date != null && i < tables.date.size() ? tables.date.get(i) : "");
                } catch (Exception e) {
                    // A row without numbers (a minute not traded yet, a suspended day) is skipped.
                }
            }
            // Example: 300 daily rows drop the first 240 from both lists, keeping the latest 60 in
            // order.
            if (cat != 0 && points.size() > MAX_CANDLES) {
                points.subList(0, points.size() - MAX_CANDLES).clear();
                dates.subList(0, dates.size() - MAX_CANDLES).clear();
            }
            try {
                // With preClose "10.00" the base is 10; an empty or malformed text throws and
                // falls to the first price.
                base = Float.parseFloat(preClose);
            } catch (Exception e) {
                // Base 0 only when no row parsed, in which case onDraw shows the empty text and
                // never uses it.
                base = points.isEmpty() ? 0 : points.get(0)[0];
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Margins are 10 dp and the labels need one text height above and below the plot box.
            float density = getResources().getDisplayMetrics().density;
            float textHeight = textPaint.getTextSize();
            float left = 10 * density;
            float right = getWidth() - 10 * density;
            float top = textHeight + 10 * density;
            float bottom = getHeight() - textHeight - 10 * density;
            // Returning here also keeps the date labels below from reading index 0 of an empty
            // list, and avoids a negative box on a view that is still too small.
            if (points.isEmpty() || right <= left || bottom <= top) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, textPaint);
                return;
            }
            float max;
            float min;
            if (cat == 0) {
                // The range is made symmetric around the base, so the previous close always sits
                // at mid-height; the 0.1 % floor keeps a flat day from filling the height.
                // Example: base 10 and prices 9.8 to 10.3 give diff 0.3, range 9.7 to 10.3.
                float diff = base * 0.001f;
                for (float[] p : points) {
                    diff = Math.max(diff, Math.abs(p[0] - base));
                }
                max = base + diff;
                min = base - diff;
            } else {
                max = points.get(0)[1];
                min = points.get(0)[2];
                for (float[] p : points) {
                    max = Math.max(max, p[1]);
                    min = Math.min(min, p[2]);
                }
                // Widens a range with all highs equal to all lows so the scale below does not
                // divide by zero.
                if (max == min) {
                    max += 0.01f;
                    min -= 0.01f;
                }
            }
            // Pixels per price unit; example: a 200 px box and range 9.7 to 10.3 give about 333 px
            // per unit, so 10 lands 100 px above the bottom.
            float scale = (bottom - top) / (max - min);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawRect(left, top, right, bottom, paint);
            if (cat == 0) {
                // Height of the dashed previous-close line, also used for its price label.
                float y = bottom - (base - min) * scale;
                paint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
                canvas.drawLine(left, y, right, y, paint);
                paint.setPathEffect(null);
                float last = points.get(points.size() - 1)[0];
                paint.setColor(last >= base ? RED : GREEN);
                paint.setStrokeWidth(1.5f * density);
                Path path = new Path();
                // Example: a 600 px plot gives a step of 2.5 px per minute; beyond 241 points the
                // step shrinks so the whole series still fits.
                float step = (right - left) / (Math.max(MINUTES, points.size()) - 1);
                for (int i = 0; i < points.size(); i++) {
                    float x = left + i * step;
                    float py = bottom - (points.get(i)[0] - min) * scale;
                    if (i == 0) {
                        path.moveTo(x, py);
                    } else {
                        path.lineTo(x, py);
                    }
                }
                canvas.drawPath(path, paint);
                drawLabel(canvas, format.format(base), left, y - 2, Paint.Align.LEFT);
            } else {
                // Each candle gets 1/60 of the width; the body spans 70 % of the slot and the wick
                // runs from high to low through its centre.
                float width = (right - left) / MAX_CANDLES;
                paint.setStrokeWidth(density);
                for (int i = 0; i < points.size(); i++) {
                    float[] p = points.get(i);
                    float center = left + width * i + width / 2;
                    paint.setColor(p[3] >= p[0] ? RED : GREEN);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(center, bottom - (p[1] - min) * scale, center, bottom - (p[2] - min) * scale, paint);
                    paint.setStyle(Paint.Style.FILL);
                    float yOpen = bottom - (p[0] - min) * scale;
                    float yClose = bottom - (p[3] - min) * scale;
                    // The body is at least 1 px tall, so a candle whose open equals its close
                    // still shows as a line.
                    canvas.drawRect(center - width * 0.35f, Math.min(yOpen, yClose), center + width * 0.35f,
                            Math.max(Math.max(yOpen, yClose), Math.min(yOpen, yClose) + 1), paint);
                }
            }
            drawLabel(canvas, format.format(max), left, top - 4, Paint.Align.LEFT);
            drawLabel(canvas, format.format(min), left, bottom - 4, Paint.Align.LEFT);
            // First and last kept dates, under the left and right ends of the box.
            drawLabel(canvas, dates.get(0), left, bottom + textHeight + 2, Paint.Align.LEFT);
            drawLabel(canvas, dates.get(dates.size() - 1), right, bottom + textHeight + 2, Paint.Align.RIGHT);
        }

        private void drawLabel(Canvas canvas, String text, float x, float y, Paint.Align align) {
            textPaint.setTextAlign(align);
            canvas.drawText(text == null ? "" : text, x, y, textPaint);
        }
    }
}
