// Stand-in for CityPickerView (liji.library.dev:citypickerview, not served): a bottom dialog with
// a province wheel and a city wheel over a small built-in list of Chinese provinces and cities;
// confirm or cancel is reported to the listener (not the real library, which ships full data).
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPickerView {

    /** Each row: a province, then its cities. The last three are Hong Kong, Macau and Taiwan. */
    private static final String[][] DATA = {
            {"北京市", "北京市"}, {"天津市", "天津市"}, {"上海市", "上海市"}, {"重庆市", "重庆市"},
            {"河北省", "石家庄市", "唐山市", "保定市", "邯郸市"},
            {"山西省", "太原市", "大同市", "长治市"},
            {"内蒙古自治区", "呼和浩特市", "包头市", "鄂尔多斯市"},
            {"辽宁省", "沈阳市", "大连市", "鞍山市"},
            {"吉林省", "长春市", "吉林市"},
            {"黑龙江省", "哈尔滨市", "齐齐哈尔市", "大庆市"},
            {"江苏省", "南京市", "苏州市", "无锡市", "常州市", "南通市", "徐州市"},
            {"浙江省", "杭州市", "宁波市", "温州市", "绍兴市", "嘉兴市", "金华市"},
            {"安徽省", "合肥市", "芜湖市", "蚌埠市", "淮南市", "马鞍山市", "安庆市", "黄山市", "阜阳市"},
            {"福建省", "福州市", "厦门市", "泉州市", "漳州市"},
            {"江西省", "南昌市", "九江市", "赣州市"},
            {"山东省", "济南市", "青岛市", "烟台市", "潍坊市", "临沂市"},
            {"河南省", "郑州市", "洛阳市", "开封市", "南阳市"},
            {"湖北省", "武汉市", "宜昌市", "襄阳市"},
            {"湖南省", "长沙市", "株洲市", "岳阳市"},
            {"广东省", "广州市", "深圳市", "珠海市", "汕头市", "佛山市", "东莞市"},
            {"广西壮族自治区", "南宁市", "柳州市", "桂林市"},
            {"海南省", "海口市", "三亚市"},
            {"四川省", "成都市", "绵阳市", "宜宾市"},
            {"贵州省", "贵阳市", "遵义市"},
            {"云南省", "昆明市", "大理白族自治州", "丽江市"},
            {"西藏自治区", "拉萨市"},
            {"陕西省", "西安市", "宝鸡市", "咸阳市"},
            {"甘肃省", "兰州市", "天水市"},
            {"青海省", "西宁市"},
            {"宁夏回族自治区", "银川市"},
            {"新疆维吾尔自治区", "乌鲁木齐市", "克拉玛依市"},
            {"香港特别行政区", "香港岛", "九龙", "新界"},
            {"澳门特别行政区", "澳门半岛", "离岛"},
            {"台湾省", "台北市", "高雄市", "台中市"},
    };
    private static final int GAT_COUNT = 3;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /**
     * Only the context is kept here, and the province and city lists are built from DATA on each
     * showCityPicker call, whereas the library's init loads its full bundled data ahead of time.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<ProvinceBean> provinces = new ArrayList<>();
        int count = config.showGAT ? DATA.length : DATA.length - GAT_COUNT;
        for (int i = 0; i < count; i++) {
            List<CityBean> cities = new ArrayList<>();
            for (String name : Arrays.copyOfRange(DATA[i], 1, DATA[i].length)) {
                cities.add(new CityBean(name));
            }
            provinces.add(new ProvinceBean(DATA[i][0], cities));
        }
        final int[] picked = {0, 0};
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(config.province)) {
                picked[0] = i;
                List<CityBean> cities = provinces.get(i).getCities();
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).getName().equals(config.city)) {
                        picked[1] = j;
                    }
                }
            }
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        TextView cancel = text(config.cancelText, config.cancelTextSize, config.cancelTextColor);
        TextView title = text(config.title, config.titleTextSize, config.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.confirmText, config.confirmTextSize, config.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        final LoopView provinceWheel = wheel(config.provinceCyclic);
        final LoopView cityWheel = wheel(config.cityCyclic);
        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            provinceNames.add(p.getName());
        }
        provinceWheel.setItems(provinceNames);
        provinceWheel.setInitPosition(picked[0]);
        cityWheel.setItems(cityNames(provinces.get(picked[0])));
        cityWheel.setInitPosition(picked[1]);
        provinceWheel.setListener(index -> {
            picked[0] = index;
            picked[1] = 0;
            cityWheel.setItems(cityNames(provinces.get(index)));
        });
        cityWheel.setListener(index -> picked[1] = index);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                ProvinceBean province = provinces.get(picked[0]);
                listener.onSelected(province, province.getCities().get(picked[1]), null);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!config.showBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private TextView text(String value, int sizeSp, String color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private LoopView wheel(boolean cyclic) {
        LoopView wheel = new LoopView(context);
        wheel.setItemsVisibleCount(config.visibleItems);
        wheel.setDividerColor(config.lineHeight > 0 ? Color.parseColor(config.lineColor) : Color.TRANSPARENT);
        if (!cyclic) {
            wheel.setNotLoop();
        }
        return wheel;
    }

    private static List<String> cityNames(ProvinceBean province) {
        List<String> names = new ArrayList<>();
        for (CityBean city : province.getCities()) {
            names.add(city.getName());
        }
        return names;
    }
}
