package com.jalretix.reflexTraining;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int centuryboys=0x7f020000;
        public static final int dinosaur=0x7f020001;
        public static final int explosion=0x7f020002;
        public static final int fingerprint=0x7f020003;
        public static final int forest=0x7f020004;
        public static final int glacier=0x7f020005;
        public static final int green_down=0x7f020006;
        public static final int green_left=0x7f020007;
        public static final int green_leftdown=0x7f020008;
        public static final int green_leftup=0x7f020009;
        public static final int green_right=0x7f02000a;
        public static final int green_rightdown=0x7f02000b;
        public static final int green_rightup=0x7f02000c;
        public static final int green_up=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int jupiter=0x7f02000f;
        public static final int mammoth=0x7f020010;
        public static final int maya=0x7f020011;
        public static final int milkyway=0x7f020012;
        public static final int nightroad=0x7f020013;
        public static final int paper=0x7f020014;
        public static final int pyramid=0x7f020015;
        public static final int racecourse=0x7f020016;
        public static final int red_down=0x7f020017;
        public static final int red_left=0x7f020018;
        public static final int red_leftdown=0x7f020019;
        public static final int red_leftup=0x7f02001a;
        public static final int red_right=0x7f02001b;
        public static final int red_rightdown=0x7f02001c;
        public static final int red_rightup=0x7f02001d;
        public static final int red_up=0x7f02001e;
        public static final int river=0x7f02001f;
        public static final int road2=0x7f020020;
        public static final int spacecity=0x7f020021;
        public static final int storm=0x7f020022;
        public static final int tornado=0x7f020023;
        public static final int tron=0x7f020024;
        public static final int volcano=0x7f020025;
        public static final int wave=0x7f020026;
        public static final int whirlpool=0x7f020027;
    }
    public static final class id {
        public static final int ImageView0=0x7f060007;
        public static final int LinearLayout1=0x7f060000;
        public static final int RelativeLayout=0x7f060006;
        public static final int button1=0x7f060002;
        public static final int button2=0x7f060004;
        public static final int button3=0x7f060005;
        public static final int imageView1=0x7f060003;
        public static final int textView03=0x7f060008;
        public static final int textView1=0x7f060001;
        public static final int textView2=0x7f060009;
    }
    public static final class layout {
        public static final int activity2_main=0x7f030000;
        public static final int activity3_main=0x7f030001;
        public static final int activity_main=0x7f030002;
    }
    public static final class raw {
        public static final int correct=0x7f040000;
        public static final int wrong=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int back_text=0x7f05000b;
        public static final int game_new=0x7f050009;
        public static final int game_over=0x7f050007;
        public static final int game_resume=0x7f05000a;
        public static final int game_rules=0x7f050008;
        public static final int introduction=0x7f05000c;
        public static final int level_label_text=0x7f050002;
        public static final int next_level=0x7f050006;
        public static final int score_label_text=0x7f050001;
        public static final int start_button_text=0x7f050003;
        public static final int summary_text=0x7f050004;
        public static final int try_again=0x7f050005;
    }
}
