/*
 * Maps layout resource ids to binding classes for 25 layouts. getDataBinder turns a resource id
 * into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the exact string for that layout, and constructs the matching BindingImpl. getLayoutId
 * runs the other way, from tag string back to resource id, through InnerLayoutIdLookup. The two
 * tables and the switch must list the same layouts with the same tag strings, or a layout will
 * resolve in one direction and fail in the other. collectDependencies adds the androidx
 * base-adapters mapper so lookups can reach its layouts too.
 */
package com.syrelia.financeplatform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.databinding.ActivityFeedbackBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityLonghubangBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityPayOkBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityProductDesBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityQuestion20BindingImpl;
import com.syrelia.financeplatform.databinding.ActivityQuestionOkBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityQuestionProBindingImpl;
import com.syrelia.financeplatform.databinding.ActivitySearchGupiaoBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityServiceAgreementBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityStockDetailsBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityStockLandscapeBindingImpl;
import com.syrelia.financeplatform.databinding.ActivityWebHtmlBindingImpl;
import com.syrelia.financeplatform.databinding.FragmentHangqingBindingImpl;
import com.syrelia.financeplatform.databinding.FragmentQuestion20BindingImpl;
import com.syrelia.financeplatform.databinding.FragmentStockDetails1BindingImpl;
import com.syrelia.financeplatform.databinding.FragmentStockDetails2BindingImpl;
import com.syrelia.financeplatform.databinding.FragmentStockDetailsBindingImpl;
import com.syrelia.financeplatform.databinding.FragmentZixuanBindingImpl;
import com.syrelia.financeplatform.databinding.LonghubangLayoutBindingImpl;
import com.syrelia.financeplatform.databinding.PrivacyLayoutBindingImpl;
import com.syrelia.financeplatform.databinding.Question20LayoutBindingImpl;
import com.syrelia.financeplatform.databinding.SearchLayoutBindingImpl;
import com.syrelia.financeplatform.databinding.TitleLayoutBindingImpl;
import com.syrelia.financeplatform.databinding.ZijinzhuLayoutBindingImpl;
import com.syrelia.financeplatform.databinding.ZixuanLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper. All its tables are static and filled in static
 * initializers, so instances carry no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run 1 through 25 with no gaps. They start at 1 because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYLONGHUBANG = 2;

  private static final int LAYOUT_ACTIVITYPAYOK = 3;

  private static final int LAYOUT_ACTIVITYPRODUCTDES = 4;

  private static final int LAYOUT_ACTIVITYQUESTION20 = 5;

  private static final int LAYOUT_ACTIVITYQUESTIONOK = 6;

  private static final int LAYOUT_ACTIVITYQUESTIONPRO = 7;

  private static final int LAYOUT_ACTIVITYSEARCHGUPIAO = 8;

  private static final int LAYOUT_ACTIVITYSERVICEAGREEMENT = 9;

  private static final int LAYOUT_ACTIVITYSTOCKDETAILS = 10;

  private static final int LAYOUT_ACTIVITYSTOCKLANDSCAPE = 11;

  private static final int LAYOUT_ACTIVITYWEBHTML = 12;

  private static final int LAYOUT_FRAGMENTHANGQING = 13;

  private static final int LAYOUT_FRAGMENTQUESTION20 = 14;

  private static final int LAYOUT_FRAGMENTSTOCKDETAILS = 15;

  private static final int LAYOUT_FRAGMENTSTOCKDETAILS1 = 16;

  private static final int LAYOUT_FRAGMENTSTOCKDETAILS2 = 17;

  private static final int LAYOUT_FRAGMENTZIXUAN = 18;

  private static final int LAYOUT_LONGHUBANGLAYOUT = 19;

  private static final int LAYOUT_PRIVACYLAYOUT = 20;

  private static final int LAYOUT_QUESTION20LAYOUT = 21;

  private static final int LAYOUT_SEARCHLAYOUT = 22;

  private static final int LAYOUT_TITLELAYOUT = 23;

  private static final int LAYOUT_ZIJINZHULAYOUT = 24;

  private static final int LAYOUT_ZIXUANLAYOUT = 25;

  /**
   * Maps resource id to internal number. It is sized for 25 entries, one per constant above; any
   * id not put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Filled once when the class loads, before any getDataBinder call. Adding a layout needs a
    // line here, a constant, a switch case and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_longhubang, LAYOUT_ACTIVITYLONGHUBANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_ok, LAYOUT_ACTIVITYPAYOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_des, LAYOUT_ACTIVITYPRODUCTDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question20, LAYOUT_ACTIVITYQUESTION20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_ok, LAYOUT_ACTIVITYQUESTIONOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_pro, LAYOUT_ACTIVITYQUESTIONPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_gupiao, LAYOUT_ACTIVITYSEARCHGUPIAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_agreement, LAYOUT_ACTIVITYSERVICEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_details, LAYOUT_ACTIVITYSTOCKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_landscape, LAYOUT_ACTIVITYSTOCKLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_html, LAYOUT_ACTIVITYWEBHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hangqing, LAYOUT_FRAGMENTHANGQING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question20, LAYOUT_FRAGMENTQUESTION20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_details, LAYOUT_FRAGMENTSTOCKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_details1, LAYOUT_FRAGMENTSTOCKDETAILS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_details2, LAYOUT_FRAGMENTSTOCKDETAILS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zixuan, LAYOUT_FRAGMENTZIXUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.longhubang_layout, LAYOUT_LONGHUBANGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_layout, LAYOUT_PRIVACYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question20_layout, LAYOUT_QUESTION20LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layout, LAYOUT_SEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_layout, LAYOUT_TITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zijinzhu_layout, LAYOUT_ZIJINZHULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zixuan_layout, LAYOUT_ZIXUANLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view. It returns null for a layout id this mapper
   * doesn't know, and throws if the view has no tag or a tag that doesn't match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_pay_ok yields 3 (LAYOUT_ACTIVITYPAYOK). Any resource id outside
    // the table yields 0, so the method skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails the same way for every listed
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only "layout/<layout name>_0" by exact equals. A view inflated from a
      // different layout is therefore never wrapped in the wrong binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // equals is called on the string literal, so a tag that is not a String just fails the
          // match and reaches the IllegalArgumentException instead of a cast error.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          // The received tag is appended so the mismatch can be read straight from the exception
          // message.
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLONGHUBANG: {
          if ("layout/activity_longhubang_0".equals(tag)) {
            return new ActivityLonghubangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_longhubang is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYOK: {
          if ("layout/activity_pay_ok_0".equals(tag)) {
            return new ActivityPayOkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDES: {
          if ("layout/activity_product_des_0".equals(tag)) {
            return new ActivityProductDesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_des is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION20: {
          if ("layout/activity_question20_0".equals(tag)) {
            return new ActivityQuestion20BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question20 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONOK: {
          if ("layout/activity_question_ok_0".equals(tag)) {
            return new ActivityQuestionOkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONPRO: {
          if ("layout/activity_question_pro_0".equals(tag)) {
            return new ActivityQuestionProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHGUPIAO: {
          if ("layout/activity_search_gupiao_0".equals(tag)) {
            return new ActivitySearchGupiaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_gupiao is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEAGREEMENT: {
          if ("layout/activity_service_agreement_0".equals(tag)) {
            return new ActivityServiceAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOCKDETAILS: {
          if ("layout/activity_stock_details_0".equals(tag)) {
            return new ActivityStockDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_details is invalid. Received: " + tag);
        }
        // The landscape layout has its own tag and binding class, separate from
        // activity_stock_details in case 10.
        case  LAYOUT_ACTIVITYSTOCKLANDSCAPE: {
          if ("layout/activity_stock_landscape_0".equals(tag)) {
            return new ActivityStockLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBHTML: {
          if ("layout/activity_web_html_0".equals(tag)) {
            return new ActivityWebHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_html is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANGQING: {
          if ("layout/fragment_hangqing_0".equals(tag)) {
            return new FragmentHangqingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hangqing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTION20: {
          if ("layout/fragment_question20_0".equals(tag)) {
            return new FragmentQuestion20BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question20 is invalid. Received: " + tag);
        }
        // The exact match keeps this case from accepting the tags of fragment_stock_details1 or
        // fragment_stock_details2, whose names start with the same text.
        case  LAYOUT_FRAGMENTSTOCKDETAILS: {
          if ("layout/fragment_stock_details_0".equals(tag)) {
            return new FragmentStockDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_details is invalid. Received: " + tag);
        }
        // Number 16 binds only the "1" variant; its tag differs from case 15's by the digit before
        // "_0".
        case  LAYOUT_FRAGMENTSTOCKDETAILS1: {
          if ("layout/fragment_stock_details1_0".equals(tag)) {
            return new FragmentStockDetails1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_details1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKDETAILS2: {
          if ("layout/fragment_stock_details2_0".equals(tag)) {
            return new FragmentStockDetails2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_details2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZIXUAN: {
          if ("layout/fragment_zixuan_0".equals(tag)) {
            return new FragmentZixuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zixuan is invalid. Received: " + tag);
        }
        case  LAYOUT_LONGHUBANGLAYOUT: {
          if ("layout/longhubang_layout_0".equals(tag)) {
            return new LonghubangLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for longhubang_layout is invalid. Received: " + tag);
        }
        // The privacy layout follows the same pattern: tag "layout/privacy_layout_0" to
        // PrivacyLayoutBindingImpl.
        case  LAYOUT_PRIVACYLAYOUT: {
          if ("layout/privacy_layout_0".equals(tag)) {
            return new PrivacyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTION20LAYOUT: {
          if ("layout/question20_layout_0".equals(tag)) {
            return new Question20LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question20_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLAYOUT: {
          if ("layout/search_layout_0".equals(tag)) {
            return new SearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLELAYOUT: {
          if ("layout/title_layout_0".equals(tag)) {
            return new TitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ZIJINZHULAYOUT: {
          if ("layout/zijinzhu_layout_0".equals(tag)) {
            return new ZijinzhuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zijinzhu_layout is invalid. Received: " + tag);
        }
        // This is the last of the 25 cases. Every internal number from 1 to 25 has a case that
        // returns or throws, so no value from the lookup falls out of the switch.
        case  LAYOUT_ZIXUANLAYOUT: {
          if ("layout/zixuan_layout_0".equals(tag)) {
            return new ZixuanLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zixuan_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP. null tells the
    // caller this mapper has no binding for it.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A listed layout whose first view has no tag still
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a multi-view binding, so after the tag check every layout id ends here with
    // null.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it returns the resource id for a tag string, or 0
   * when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/title_layout_0" returns R.layout.title_layout, while
    // "layout/title_layout_1" returns 0. Unboxing happens only after the null test, which avoids a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built the first time convertBrIdToString touches it, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // 0 is the only id, matching BR._all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag string to resource id. Its keys must match the literals in getDataBinder's switch
   * character for character, or getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Every key ends in "_0", the same suffix the switch cases test for.
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_longhubang_0", R.layout.activity_longhubang);
      sKeys.put("layout/activity_pay_ok_0", R.layout.activity_pay_ok);
      sKeys.put("layout/activity_product_des_0", R.layout.activity_product_des);
      sKeys.put("layout/activity_question20_0", R.layout.activity_question20);
      sKeys.put("layout/activity_question_ok_0", R.layout.activity_question_ok);
      sKeys.put("layout/activity_question_pro_0", R.layout.activity_question_pro);
      sKeys.put("layout/activity_search_gupiao_0", R.layout.activity_search_gupiao);
      sKeys.put("layout/activity_service_agreement_0", R.layout.activity_service_agreement);
      sKeys.put("layout/activity_stock_details_0", R.layout.activity_stock_details);
      sKeys.put("layout/activity_stock_landscape_0", R.layout.activity_stock_landscape);
      sKeys.put("layout/activity_web_html_0", R.layout.activity_web_html);
      sKeys.put("layout/fragment_hangqing_0", R.layout.fragment_hangqing);
      sKeys.put("layout/fragment_question20_0", R.layout.fragment_question20);
      sKeys.put("layout/fragment_stock_details_0", R.layout.fragment_stock_details);
      sKeys.put("layout/fragment_stock_details1_0", R.layout.fragment_stock_details1);
      sKeys.put("layout/fragment_stock_details2_0", R.layout.fragment_stock_details2);
      sKeys.put("layout/fragment_zixuan_0", R.layout.fragment_zixuan);
      sKeys.put("layout/longhubang_layout_0", R.layout.longhubang_layout);
      sKeys.put("layout/privacy_layout_0", R.layout.privacy_layout);
      sKeys.put("layout/question20_layout_0", R.layout.question20_layout);
      sKeys.put("layout/search_layout_0", R.layout.search_layout);
      sKeys.put("layout/title_layout_0", R.layout.title_layout);
      sKeys.put("layout/zijinzhu_layout_0", R.layout.zijinzhu_layout);
      sKeys.put("layout/zixuan_layout_0", R.layout.zixuan_layout);
    }
  }
}
