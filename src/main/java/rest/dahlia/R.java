package rest.dahlia;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 2131034145;

    public static int ic_launcher_background = 2131034166;

    public static int purple_200 = 2131034189;

    public static int purple_500 = 2131034190;

    public static int purple_700 = 2131034191;

    public static int teal_200 = 2131034204;

    public static int teal_700 = 2131034205;

    public static int white = 2131034210;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_baseline_http_24 = 2131165274;

    public static int ic_dahlia = 2131165281;

    public static int ic_delete_24 = 2131165282;

    public static int ic_get_24 = 2131165283;

    public static int ic_head_24 = 2131165284;

    public static int ic_import_24 = 2131165285;

    public static int ic_launcher_foreground = 2131165286;

    public static int ic_patch_24 = 2131165287;

    public static int ic_post_24 = 2131165288;

    public static int ic_put_24 = 2131165289;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131492864;

    public static int ic_launcher_foreground = 2131492865;

    public static int ic_launcher_round = 2131492866;

    private mipmap() {
    }
  }

  public static final class plurals {
    public static int plural_request = 2131558400;

    private plurals() {
    }
  }

  public static final class string {
    public static int action_confirm = 2131623963;

    public static int action_open_settings = 2131623964;

    public static int app_name = 2131623966;

    public static int back = 2131623967;

    public static int create = 2131623977;

    public static int create_dialog_title = 2131623978;

    public static int create_project = 2131623979;

    public static int go_back = 2131623980;

    public static int label_or = 2131623984;

    public static int name = 2131624041;

    public static int new_project = 2131624043;

    public static int new_request = 2131624044;

    public static int no_request_selected = 2131624045;

    public static int permissions_grant_body = 2131624047;

    public static int permissions_grant_title = 2131624048;

    public static int projects = 2131624049;

    public static int saved_to = 2131624052;

    public static int settings = 2131624055;

    public static int settings_appearance_dynamic_colors = 2131624056;

    public static int settings_appearance_dynamic_colors_desc = 2131624057;

    public static int settings_appearance_subtitle = 2131624058;

    public static int settings_appearance_theme = 2131624059;

    public static int settings_appearance_title = 2131624060;

    public static int theme_dark = 2131624067;

    public static int theme_light = 2131624068;

    public static int theme_system = 2131624069;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_Dahlia = 2131689748;

    private style() {
    }
  }

  public static final class xml {
    public static int provider_paths = 2131820544;

    private xml() {
    }
  }
}
