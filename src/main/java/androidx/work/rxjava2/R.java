package androidx.work.rxjava2;

public final class R {
   private R() {
   }

   public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 2131165294;
      public static final int compat_button_inset_vertical_material = 2131165295;
      public static final int compat_button_padding_horizontal_material = 2131165296;
      public static final int compat_button_padding_vertical_material = 2131165297;
      public static final int compat_control_corner_material = 2131165298;
      public static final int notification_action_icon_size = 2131165689;
      public static final int notification_action_text_size = 2131165690;
      public static final int notification_big_circle_margin = 2131165691;
      public static final int notification_content_margin_start = 2131165692;
      public static final int notification_large_icon_height = 2131165693;
      public static final int notification_large_icon_width = 2131165694;
      public static final int notification_main_column_padding_top = 2131165695;
      public static final int notification_media_narrow_margin = 2131165696;
      public static final int notification_right_icon_size = 2131165697;
      public static final int notification_right_side_padding_top = 2131165698;
      public static final int notification_small_icon_background_padding = 2131165699;
      public static final int notification_small_icon_size_as_large = 2131165700;
      public static final int notification_subtext_size = 2131165701;
      public static final int notification_top_pad = 2131165702;
      public static final int notification_top_pad_large_text = 2131165703;

      private dimen() {
      }
   }

   public static final class attr {
      public static final int font = 2130969069;
      public static final int fontProviderAuthority = 2130969071;
      public static final int fontProviderCerts = 2130969072;
      public static final int fontProviderFetchStrategy = 2130969073;
      public static final int fontProviderFetchTimeout = 2130969074;
      public static final int fontProviderPackage = 2130969075;
      public static final int fontProviderQuery = 2130969076;
      public static final int fontStyle = 2130969077;
      public static final int fontWeight = 2130969079;

      private attr() {
      }
   }

   public static final class bool {
      public static final int abc_action_bar_embed_tabs = 2131034112;
      public static final int enable_system_alarm_service_default = 2131034116;
      public static final int enable_system_job_service_default = 2131034117;
      public static final int workmanager_test_configuration = 2131034125;

      private bool() {
      }
   }

   public static final class color {
      public static final int notification_action_color_filter = 2131099916;
      public static final int notification_icon_bg_color = 2131099917;
      public static final int ripple_material_light = 2131099936;
      public static final int secondary_text_default_material_light = 2131099938;

      private color() {
      }
   }

   public static final class drawable {
      public static final int notification_action_background = 2131231810;
      public static final int notification_bg = 2131231811;
      public static final int notification_bg_low = 2131231812;
      public static final int notification_bg_low_normal = 2131231813;
      public static final int notification_bg_low_pressed = 2131231814;
      public static final int notification_bg_normal = 2131231815;
      public static final int notification_bg_normal_pressed = 2131231816;
      public static final int notification_icon_background = 2131231817;
      public static final int notification_template_icon_bg = 2131231818;
      public static final int notification_template_icon_low_bg = 2131231819;
      public static final int notification_tile_bg = 2131231820;
      public static final int notify_panel_notification_icon_bg = 2131231821;

      private drawable() {
      }
   }

   public static final class id {
      public static final int action_container = 2131296321;
      public static final int action_divider = 2131296325;
      public static final int action_image = 2131296326;
      public static final int action_text = 2131296336;
      public static final int actions = 2131296337;
      public static final int async = 2131296352;
      public static final int blocking = 2131296370;
      public static final int chronometer = 2131296421;
      public static final int forever = 2131296566;
      public static final int icon = 2131296589;
      public static final int icon_group = 2131296591;
      public static final int info = 2131296611;
      public static final int italic = 2131296617;
      public static final int line1 = 2131296648;
      public static final int line3 = 2131296649;
      public static final int normal = 2131296771;
      public static final int notification_background = 2131296774;
      public static final int notification_main_column = 2131296775;
      public static final int notification_main_column_container = 2131296776;
      public static final int right_icon = 2131296840;
      public static final int right_side = 2131296841;
      public static final int text = 2131296962;
      public static final int text2 = 2131296963;
      public static final int time = 2131297003;
      public static final int title = 2131297004;

      private id() {
      }
   }

   public static final class integer {
      public static final int status_bar_notification_info_maxnum = 2131361817;

      private integer() {
      }
   }

   public static final class layout {
      public static final int notification_action = 2131493037;
      public static final int notification_action_tombstone = 2131493038;
      public static final int notification_template_custom_big = 2131493046;
      public static final int notification_template_icon_group = 2131493047;
      public static final int notification_template_part_chronometer = 2131493051;
      public static final int notification_template_part_time = 2131493052;

      private layout() {
      }
   }

   public static final class string {
      public static final int status_bar_notification_info_overflow = 2131821014;

      private string() {
      }
   }

   public static final class style {
      public static final int TextAppearance_Compat_Notification = 2131886540;
      public static final int TextAppearance_Compat_Notification_Info = 2131886541;
      public static final int TextAppearance_Compat_Notification_Line2 = 2131886543;
      public static final int TextAppearance_Compat_Notification_Time = 2131886546;
      public static final int TextAppearance_Compat_Notification_Title = 2131886548;
      public static final int Widget_Compat_NotificationActionContainer = 2131886783;
      public static final int Widget_Compat_NotificationActionText = 2131886784;

      private style() {
      }
   }

   public static final class styleable {
      public static final int[] FontFamily = new int[]{2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076};
      public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969069, 2130969077, 2130969078, 2130969079, 2130969777};
      public static final int FontFamilyFont_android_font = 0;
      public static final int FontFamilyFont_android_fontStyle = 2;
      public static final int FontFamilyFont_android_fontVariationSettings = 4;
      public static final int FontFamilyFont_android_fontWeight = 1;
      public static final int FontFamilyFont_android_ttcIndex = 3;
      public static final int FontFamilyFont_font = 5;
      public static final int FontFamilyFont_fontStyle = 6;
      public static final int FontFamilyFont_fontVariationSettings = 7;
      public static final int FontFamilyFont_fontWeight = 8;
      public static final int FontFamilyFont_ttcIndex = 9;
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;

      private styleable() {
      }
   }
}
