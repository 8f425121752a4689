// Stand-in for CityPickerView's CityConfig (not served): the look and starting choice of the
// province/city picker, set through its Builder (not the real library).
package com.lljjcoder.citywheel;

public class CityConfig {

    /** Only the province + city wheels are used by the app. */
    public enum WheelType { PRO_CITY }

    public String title = "选择城市";
    public int titleTextSize = 18;
    public String titleTextColor = "#585858";
    public String titleBackgroundColor = "#E9E9E9";
    public String confirmTextColor = "#0000FF";
    public String confirmText = "确定";
    public int confirmTextSize = 16;
    public String cancelTextColor = "#000000";
    public String cancelText = "取消";
    public int cancelTextSize = 16;
    /**
     * Unlike the library's WheelType, which also offers PRO and PRO_CITY_DIS, this stub's enum has
     * only PRO_CITY, so this default is the only value a caller can set.
     */
    public WheelType wheelType = WheelType.PRO_CITY;
    public boolean showBackground = true;
    public int visibleItems = 5;
    public String province;
    public String city;
    public boolean provinceCyclic = true;
    public boolean cityCyclic = true;
    public String lineColor = "#C7C7C7";
    public int lineHeight = 3;
    public boolean showGAT = false;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) { config.title = title; return this; }

        public Builder titleTextSize(int size) { config.titleTextSize = size; return this; }

        public Builder titleTextColor(String color) { config.titleTextColor = color; return this; }

        public Builder titleBackgroundColor(String color) { config.titleBackgroundColor = color; return this; }

        public Builder confirTextColor(String color) { config.confirmTextColor = color; return this; }

        public Builder confirmText(String text) { config.confirmText = text; return this; }

        public Builder confirmTextSize(int size) { config.confirmTextSize = size; return this; }

        public Builder cancelTextColor(String color) { config.cancelTextColor = color; return this; }

        public Builder cancelText(String text) { config.cancelText = text; return this; }

        public Builder cancelTextSize(int size) { config.cancelTextSize = size; return this; }

        public Builder setCityWheelType(WheelType type) { config.wheelType = type; return this; }

        public Builder showBackground(boolean show) { config.showBackground = show; return this; }

        public Builder visibleItemsCount(int count) { config.visibleItems = count; return this; }

        public Builder province(String province) { config.province = province; return this; }

        public Builder city(String city) { config.city = city; return this; }

        public Builder provinceCyclic(boolean cyclic) { config.provinceCyclic = cyclic; return this; }

        public Builder cityCyclic(boolean cyclic) { config.cityCyclic = cyclic; return this; }

        /** The wheels here draw no shadows either way. */
        public Builder drawShadows(boolean draw) { return this; }

        public Builder setLineColor(String color) { config.lineColor = color; return this; }

        public Builder setLineHeigh(int height) { config.lineHeight = height; return this; }

        /** Whether Hong Kong, Macau and Taiwan are listed. */
        public Builder setShowGAT(boolean show) { config.showGAT = show; return this; }

        public CityConfig build() { return config; }
    }
}
