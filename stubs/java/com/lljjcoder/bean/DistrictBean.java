// Stand-in for CityPickerView's district bean (not served). The province+city picker the app uses
// has no district level, so none is ever built (not the real library).
package com.lljjcoder.bean;

public class DistrictBean {
}
