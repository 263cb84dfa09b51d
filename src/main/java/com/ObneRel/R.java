package com.ObneRel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int purple_200 = 0x7f05024e;

    public static final int purple_500 = 0x7f05024f;

    public static final int purple_700 = 0x7f050250;

    public static final int teal_200 = 0x7f05025d;

    public static final int teal_700 = 0x7f05025e;

    public static final int white = 0x7f050261;
  }

  public static final class drawable {
    private drawable() {}

    public static final int background = 0x7f070074;

    public static final int button = 0x7f07007d;

    public static final int custom_progress_bg = 0x7f07007e;

    public static final int greed = 0x7f070084;

    public static final int header_game = 0x7f070085;

    public static final int home = 0x7f070086;

    public static final int ic_launcher_background = 0x7f070089;

    public static final int ic_launcher_foreground = 0x7f07008a;

    public static final int l_button = 0x7f070092;

    public static final int logo = 0x7f070093;

    public static final int message_back = 0x7f0700a6;

    public static final int o = 0x7f0700d9;

    public static final int panel = 0x7f0700da;

    public static final int pause = 0x7f0700db;

    public static final int play = 0x7f0700dc;

    public static final int progress_back = 0x7f0700dd;

    public static final int progress_foreground = 0x7f0700de;

    public static final int retry = 0x7f0700df;

    public static final int shadow = 0x7f0700e0;

    public static final int x = 0x7f0700e4;
  }

  public static final class font {
    private font() {}

    public static final int cera_pro = 0x7f080000;
  }

  public static final class id {
    private id() {}

    public static final int achievments = 0x7f090030;

    public static final int back = 0x7f090058;

    public static final int back2 = 0x7f090059;

    public static final int back3 = 0x7f09005a;

    public static final int eng = 0x7f0900b3;

    public static final int game_end_label = 0x7f0900ca;

    public static final int games_played = 0x7f0900cb;

    public static final int imageView = 0x7f0900e1;

    public static final int imageView10 = 0x7f0900e2;

    public static final int imageView11 = 0x7f0900e3;

    public static final int imageView2 = 0x7f0900e4;

    public static final int imageView3 = 0x7f0900e5;

    public static final int imageView4 = 0x7f0900e6;

    public static final int imageView5 = 0x7f0900e7;

    public static final int imageView6 = 0x7f0900e8;

    public static final int imageView7 = 0x7f0900e9;

    public static final int imageView8 = 0x7f0900ea;

    public static final int imageView9 = 0x7f0900eb;

    public static final int image_home = 0x7f0900ec;

    public static final int image_pause = 0x7f0900ed;

    public static final int label_play10 = 0x7f0900f8;

    public static final int label_play20 = 0x7f0900f9;

    public static final int label_play5 = 0x7f0900fa;

    public static final int label_reach10 = 0x7f0900fb;

    public static final int label_reach15 = 0x7f0900fc;

    public static final int label_reach5 = 0x7f0900fd;

    public static final int last_game_result = 0x7f0900ff;

    public static final int level = 0x7f090104;

    public static final int pause_label = 0x7f090164;

    public static final int pause_layout = 0x7f090165;

    public static final int personal_best = 0x7f090168;

    public static final int play10 = 0x7f09016a;

    public static final int play20 = 0x7f09016b;

    public static final int play5 = 0x7f09016c;

    public static final int reach10 = 0x7f090174;

    public static final int reach15 = 0x7f090175;

    public static final int reach5 = 0x7f090176;

    public static final int rus = 0x7f09017f;

    public static final int settings = 0x7f090197;

    public static final int sound = 0x7f0901a6;

    public static final int start = 0x7f0901b4;

    public static final int statistics = 0x7f0901ba;

    public static final int textView = 0x7f0901d5;

    public static final int textView10 = 0x7f0901d6;

    public static final int textView11 = 0x7f0901d7;

    public static final int textView12 = 0x7f0901d8;

    public static final int textView13 = 0x7f0901d9;

    public static final int textView14 = 0x7f0901da;

    public static final int textView15 = 0x7f0901db;

    public static final int textView16 = 0x7f0901dc;

    public static final int textView2 = 0x7f0901dd;

    public static final int textView3 = 0x7f0901de;

    public static final int textView4 = 0x7f0901df;

    public static final int textView5 = 0x7f0901e0;

    public static final int textView6 = 0x7f0901e1;

    public static final int textView7 = 0x7f0901e2;

    public static final int textView8 = 0x7f0901e3;

    public static final int textView9 = 0x7f0901e4;

    public static final int tile = 0x7f0901ee;

    public static final int tile1 = 0x7f0901ef;

    public static final int tile2 = 0x7f0901f0;

    public static final int tile3 = 0x7f0901f1;

    public static final int tile4 = 0x7f0901f2;

    public static final int tile5 = 0x7f0901f3;

    public static final int tile6 = 0x7f0901f4;

    public static final int tile7 = 0x7f0901f5;

    public static final int tile8 = 0x7f0901f6;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_achivments = 0x7f0c001c;

    public static final int activity_game = 0x7f0c001d;

    public static final int activity_main = 0x7f0c001e;

    public static final int activity_settings = 0x7f0c001f;

    public static final int activity_statistic = 0x7f0c0020;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_background = 0x7f0e0001;

    public static final int ic_launcher_foreground = 0x7f0e0002;

    public static final int ic_launcher_round = 0x7f0e0003;
  }

  public static final class raw {
    private raw() {}

    public static final int finger_placed = 0x7f100000;

    public static final int game = 0x7f100001;
  }

  public static final class string {
    private string() {}

    public static final int achievments = 0x7f11001b;

    public static final int app_name = 0x7f11001d;

    public static final int cont = 0x7f110029;

    public static final int defeat = 0x7f11002a;

    public static final int draw = 0x7f11002b;

    public static final int eng = 0x7f11002c;

    public static final int games_played = 0x7f110032;

    public static final int home = 0x7f110034;

    public static final int lang = 0x7f110037;

    public static final int last_game = 0x7f110038;

    public static final int level = 0x7f110039;

    public static final int menu = 0x7f110059;

    public static final int next = 0x7f110092;

    public static final int pause = 0x7f110098;

    public static final int personal_best = 0x7f110099;

    public static final int play10 = 0x7f11009a;

    public static final int play20 = 0x7f11009b;

    public static final int play5 = 0x7f11009c;

    public static final int reah10 = 0x7f11009d;

    public static final int reah15 = 0x7f11009e;

    public static final int reah5 = 0x7f11009f;

    public static final int rus = 0x7f1100a0;

    public static final int settings = 0x7f1100a2;

    public static final int sound = 0x7f1100a3;

    public static final int start = 0x7f1100a4;

    public static final int statistics = 0x7f1100a5;

    public static final int try_again = 0x7f1100a7;

    public static final int victory = 0x7f1100a8;
  }

  public static final class style {
    private style() {}

    public static final int Theme_TicTacToe = 0x7f120248;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;
  }
}
