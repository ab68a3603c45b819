/*
 * Gives typed access to the reading-settings dialog layout, so callers reach its check boxes, seek
 * bar, radio groups, radio buttons, text views and list without their own id lookups. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up each required
 * child by id, stops at the first one absent and otherwise hands them all to the private
 * constructor. The resulting object only holds view references; it keeps no other state and sets
 * no listeners.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavik.freereading.R;

/**
 * Every field is final and set once by the constructor, so a binding always points at the views of
 * the one tree it was built from; a newly inflated tree needs a new binding.
 */
public final class DialogReadingSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot(); the same LinearLayout object is also exposed
   * as readSettingLlMenu.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox readSettingCbBrightnessAuto;

  @NonNull
  public final CheckBox readSettingCbFontDefault;

  @NonNull
  public final ImageView readSettingIvBrightnessMinus;

  @NonNull
  public final ImageView readSettingIvBrightnessPlus;

  @NonNull
  public final RadioGroup readSettingLineSpacing;

  /**
   * Not a separate child view: bind fills it with rootView itself, so this field and getRoot() are
   * the same object.
   */
  @NonNull
  public final LinearLayout readSettingLlMenu;

  @NonNull
  public final RadioButton readSettingRbCover;

  @NonNull
  public final RadioButton readSettingRbLeft;

  @NonNull
  public final RadioButton readSettingRbNone;

  @NonNull
  public final RadioButton readSettingRbScroll;

  @NonNull
  public final RadioButton readSettingRbSimulation;

  @NonNull
  public final RadioButton readSettingRbSlide;

  @NonNull
  public final RadioGroup readSettingRgPageMode;

  @NonNull
  public final RecyclerView readSettingRvBg;

  @NonNull
  public final SeekBar readSettingSbBrightness;

  @NonNull
  public final TextView readSettingTvFont;

  @NonNull
  public final TextView readSettingTvFontMinus;

  @NonNull
  public final TextView readSettingTvFontPlus;

  @NonNull
  public final RadioButton readerIconLineSpacingBig;

  @NonNull
  public final RadioButton readerIconLineSpacingMiddle;

  @NonNull
  public final RadioButton readerIconLineSpacingSmall;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * arguments arrive in the order the fields are declared.
   */
  private DialogReadingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox readSettingCbBrightnessAuto, @NonNull CheckBox readSettingCbFontDefault,
      @NonNull ImageView readSettingIvBrightnessMinus, @NonNull ImageView readSettingIvBrightnessPlus,
      @NonNull RadioGroup readSettingLineSpacing, @NonNull LinearLayout readSettingLlMenu,
      @NonNull RadioButton readSettingRbCover, @NonNull RadioButton readSettingRbLeft,
      @NonNull RadioButton readSettingRbNone, @NonNull RadioButton readSettingRbScroll,
      @NonNull RadioButton readSettingRbSimulation, @NonNull RadioButton readSettingRbSlide,
      @NonNull RadioGroup readSettingRgPageMode, @NonNull RecyclerView readSettingRvBg,
      @NonNull SeekBar readSettingSbBrightness, @NonNull TextView readSettingTvFont,
      @NonNull TextView readSettingTvFontMinus, @NonNull TextView readSettingTvFontPlus,
      @NonNull RadioButton readerIconLineSpacingBig,
      @NonNull RadioButton readerIconLineSpacingMiddle,
      @NonNull RadioButton readerIconLineSpacingSmall) {
    this.rootView = rootView;
    this.readSettingCbBrightnessAuto = readSettingCbBrightnessAuto;
    this.readSettingCbFontDefault = readSettingCbFontDefault;
    this.readSettingIvBrightnessMinus = readSettingIvBrightnessMinus;
    this.readSettingIvBrightnessPlus = readSettingIvBrightnessPlus;
    this.readSettingLineSpacing = readSettingLineSpacing;
    this.readSettingLlMenu = readSettingLlMenu;
    this.readSettingRbCover = readSettingRbCover;
    this.readSettingRbLeft = readSettingRbLeft;
    this.readSettingRbNone = readSettingRbNone;
    this.readSettingRbScroll = readSettingRbScroll;
    this.readSettingRbSimulation = readSettingRbSimulation;
    this.readSettingRbSlide = readSettingRbSlide;
    this.readSettingRgPageMode = readSettingRgPageMode;
    this.readSettingRvBg = readSettingRvBg;
    this.readSettingSbBrightness = readSettingSbBrightness;
    this.readSettingTvFont = readSettingTvFont;
    this.readSettingTvFontMinus = readSettingTvFontMinus;
    this.readSettingTvFontPlus = readSettingTvFontPlus;
    this.readerIconLineSpacingBig = readerIconLineSpacingBig;
    this.readerIconLineSpacingMiddle = readerIconLineSpacingMiddle;
    this.readerIconLineSpacingSmall = readerIconLineSpacingSmall;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent and left unattached,
   * so the caller must place getRoot() in a container itself.
   */
  @NonNull
  public static DialogReadingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params, while the explicit addView below does the attaching; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reading_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a layout missing a required child
    // fails right here after inflation.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; the root must be a LinearLayout and must contain
   * every required id among its descendants.
   */
  @NonNull
  public static DialogReadingSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and only the first absent id is reported: if both
    // read_setting_rb_cover and read_setting_tv_font were missing, the error would name
    // read_setting_rb_cover alone.
    missingId: {
      id = R.id.read_setting_cb_brightness_auto;
      CheckBox readSettingCbBrightnessAuto = ViewBindings.findChildViewById(rootView, id);
      if (readSettingCbBrightnessAuto == null) {
        break missingId;
      }

      id = R.id.read_setting_cb_font_default;
      CheckBox readSettingCbFontDefault = ViewBindings.findChildViewById(rootView, id);
      if (readSettingCbFontDefault == null) {
        break missingId;
      }

      id = R.id.read_setting_iv_brightness_minus;
      ImageView readSettingIvBrightnessMinus = ViewBindings.findChildViewById(rootView, id);
      if (readSettingIvBrightnessMinus == null) {
        break missingId;
      }

      id = R.id.read_setting_iv_brightness_plus;
      ImageView readSettingIvBrightnessPlus = ViewBindings.findChildViewById(rootView, id);
      if (readSettingIvBrightnessPlus == null) {
        break missingId;
      }

      id = R.id.read_setting_line_spacing;
      RadioGroup readSettingLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (readSettingLineSpacing == null) {
        break missingId;
      }

      // The menu layout is the root itself, so it is cast instead of looked up; a root that is not
      // a LinearLayout fails here with ClassCastException once the first five lookups succeed,
      // rather than with the missing-view error.
      LinearLayout readSettingLlMenu = (LinearLayout) rootView;

      id = R.id.read_setting_rb_cover;
      RadioButton readSettingRbCover = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbCover == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_left;
      RadioButton readSettingRbLeft = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbLeft == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_none;
      RadioButton readSettingRbNone = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbNone == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_scroll;
      RadioButton readSettingRbScroll = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbScroll == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_simulation;
      RadioButton readSettingRbSimulation = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbSimulation == null) {
        break missingId;
      }

      id = R.id.read_setting_rb_slide;
      RadioButton readSettingRbSlide = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRbSlide == null) {
        break missingId;
      }

      id = R.id.read_setting_rg_page_mode;
      RadioGroup readSettingRgPageMode = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRgPageMode == null) {
        break missingId;
      }

      id = R.id.read_setting_rv_bg;
      RecyclerView readSettingRvBg = ViewBindings.findChildViewById(rootView, id);
      if (readSettingRvBg == null) {
        break missingId;
      }

      id = R.id.read_setting_sb_brightness;
      SeekBar readSettingSbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (readSettingSbBrightness == null) {
        break missingId;
      }

      id = R.id.read_setting_tv_font;
      TextView readSettingTvFont = ViewBindings.findChildViewById(rootView, id);
      if (readSettingTvFont == null) {
        break missingId;
      }

      id = R.id.read_setting_tv_font_minus;
      TextView readSettingTvFontMinus = ViewBindings.findChildViewById(rootView, id);
      if (readSettingTvFontMinus == null) {
        break missingId;
      }

      id = R.id.read_setting_tv_font_plus;
      TextView readSettingTvFontPlus = ViewBindings.findChildViewById(rootView, id);
      if (readSettingTvFontPlus == null) {
        break missingId;
      }

      id = R.id.reader_icon_line_spacing_big;
      RadioButton readerIconLineSpacingBig = ViewBindings.findChildViewById(rootView, id);
      if (readerIconLineSpacingBig == null) {
        break missingId;
      }

      id = R.id.reader_icon_line_spacing_middle;
      RadioButton readerIconLineSpacingMiddle = ViewBindings.findChildViewById(rootView, id);
      if (readerIconLineSpacingMiddle == null) {
        break missingId;
      }

      id = R.id.reader_icon_line_spacing_small;
      RadioButton readerIconLineSpacingSmall = ViewBindings.findChildViewById(rootView, id);
      if (readerIconLineSpacingSmall == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view, which is what makes every @NonNull
      // field hold.
      return new DialogReadingSettingBinding((LinearLayout) rootView, readSettingCbBrightnessAuto,
          readSettingCbFontDefault, readSettingIvBrightnessMinus, readSettingIvBrightnessPlus,
          readSettingLineSpacing, readSettingLlMenu, readSettingRbCover, readSettingRbLeft,
          readSettingRbNone, readSettingRbScroll, readSettingRbSimulation, readSettingRbSlide,
          readSettingRgPageMode, readSettingRvBg, readSettingSbBrightness, readSettingTvFont,
          readSettingTvFontMinus, readSettingTvFontPlus, readerIconLineSpacingBig,
          readerIconLineSpacingMiddle, readerIconLineSpacingSmall);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, such as
    // com.teltavik.freereading:id/read_setting_rv_bg, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
