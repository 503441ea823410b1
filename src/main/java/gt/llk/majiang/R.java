package gt.llk.majiang;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010001;
        public static final int isGoneWithoutAd=0x7f010005;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
        public static final int testing=0x7f010000;
        public static final int textColor=0x7f010002;
    }
    public static final class color {
        public static final int black=0x7f050000;
        public static final int translucent=0x7f050001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bground1=0x7f020001;
        public static final int bground2=0x7f020002;
        public static final int bground3=0x7f020003;
        public static final int bground4=0x7f020004;
        public static final int box_1=0x7f020005;
        public static final int box_2=0x7f020006;
        public static final int box_3=0x7f020007;
        public static final int box_4=0x7f020008;
        public static final int btnbg1=0x7f020009;
        public static final int btnbg11=0x7f02000a;
        public static final int copyright=0x7f02000b;
        public static final int focus0=0x7f02000c;
        public static final int focus1=0x7f02000d;
        public static final int goodteam=0x7f02000e;
        public static final int h1=0x7f02000f;
        public static final int h2=0x7f020010;
        public static final int h3=0x7f020011;
        public static final int h4=0x7f020012;
        public static final int hint01=0x7f020013;
        public static final int hint02=0x7f020014;
        public static final int icon=0x7f020015;
        public static final int kk=0x7f020016;
        public static final int levelup=0x7f020017;
        public static final int line11=0x7f020018;
        public static final int line12=0x7f020019;
        public static final int line13=0x7f02001a;
        public static final int line21=0x7f02001b;
        public static final int line22=0x7f02001c;
        public static final int line23=0x7f02001d;
        public static final int line31=0x7f02001e;
        public static final int line32=0x7f02001f;
        public static final int line33=0x7f020020;
        public static final int loading=0x7f020021;
        public static final int logo=0x7f020022;
        public static final int menubtn=0x7f020023;
        public static final int menubtn1=0x7f020024;
        public static final int moregames=0x7f020025;
        public static final int moregames1=0x7f020026;
        public static final int pause=0x7f020027;
        public static final int pause01=0x7f020028;
        public static final int pause02=0x7f020029;
        public static final int reset01=0x7f02002a;
        public static final int reset02=0x7f02002b;
        public static final int scorebar=0x7f02002c;
        public static final int sp00=0x7f02002d;
        public static final int sp01=0x7f02002e;
        public static final int sp02=0x7f02002f;
        public static final int sp03=0x7f020030;
        public static final int sp04=0x7f020031;
        public static final int sp05=0x7f020032;
        public static final int sp06=0x7f020033;
        public static final int sp07=0x7f020034;
        public static final int sp08=0x7f020035;
        public static final int sp09=0x7f020036;
        public static final int sp10=0x7f020037;
        public static final int sp11=0x7f020038;
        public static final int sp12=0x7f020039;
        public static final int sp13=0x7f02003a;
        public static final int sp14=0x7f02003b;
        public static final int sp15=0x7f02003c;
        public static final int sp16=0x7f02003d;
        public static final int sp17=0x7f02003e;
        public static final int sp18=0x7f02003f;
        public static final int sp19=0x7f020040;
        public static final int sp20=0x7f020041;
        public static final int sp21=0x7f020042;
        public static final int sp22=0x7f020043;
        public static final int sp23=0x7f020044;
        public static final int sp24=0x7f020045;
        public static final int sp25=0x7f020046;
        public static final int sp26=0x7f020047;
        public static final int sp27=0x7f020048;
        public static final int sp28=0x7f020049;
        public static final int sp29=0x7f02004a;
        public static final int sp30=0x7f02004b;
        public static final int sp31=0x7f02004c;
        public static final int sp32=0x7f02004d;
        public static final int sp33=0x7f02004e;
        public static final int sp34=0x7f02004f;
        public static final int sp35=0x7f020050;
        public static final int sp36=0x7f020051;
        public static final int sp37=0x7f020052;
        public static final int sp38=0x7f020053;
        public static final int sp39=0x7f020054;
        public static final int sp40=0x7f020055;
        public static final int sp41=0x7f020056;
        public static final int timebar=0x7f020057;
        public static final int timeline=0x7f020058;
    }
    public static final class id {
        public static final int Resume=0x7f080006;
        public static final int TableLayout01=0x7f080001;
        public static final int TableRow01=0x7f080002;
        public static final int aboutme=0x7f080000;
        public static final int adview=0x7f080016;
        public static final int button1=0x7f080004;
        public static final int button10=0x7f080003;
        public static final int button2=0x7f080005;
        public static final int button3=0x7f080019;
        public static final int button4=0x7f08001a;
        public static final int cancel=0x7f080009;
        public static final int copyright=0x7f080015;
        public static final int gameUi=0x7f08000d;
        public static final int gameView=0x7f08000c;
        public static final int loadingbar=0x7f08000a;
        public static final int logo=0x7f08000f;
        public static final int menu_btn_help=0x7f080012;
        public static final int menu_btn_high=0x7f080013;
        public static final int menu_btn_more=0x7f080014;
        public static final int menu_btn_start=0x7f080011;
        public static final int menuxml=0x7f08000e;
        public static final int moregames=0x7f080010;
        public static final int newName=0x7f080007;
        public static final int pause=0x7f080017;
        public static final int pauseword=0x7f080018;
        public static final int submit=0x7f080008;
        public static final int wv1=0x7f08000b;
    }
    public static final class layout {
        public static final int aboutme=0x7f030000;
        public static final int help=0x7f030001;
        public static final int inputname=0x7f030002;
        public static final int linkweb=0x7f030003;
        public static final int main=0x7f030004;
        public static final int menu=0x7f030005;
        public static final int menulist=0x7f030006;
    }
    public static final class raw {
        public static final int sfx_choose=0x7f040000;
        public static final int sfx_error=0x7f040001;
        public static final int sfx_line=0x7f040002;
        public static final int sfx_lost=0x7f040003;
        public static final int sfx_press=0x7f040004;
        public static final int sfx_time=0x7f040005;
        public static final int sfx_win=0x7f040006;
    }
    public static final class string {
        public static final int app_highscores=0x7f06000f;
        public static final int app_name=0x7f060000;
        public static final int cancel=0x7f060030;
        public static final int copyright=0x7f060027;
        public static final int d_cancel=0x7f06000a;
        public static final int d_continue=0x7f060025;
        public static final int d_exit=0x7f06000e;
        public static final int d_newgame=0x7f060026;
        public static final int d_ok=0x7f060009;
        public static final int d_restart=0x7f06000d;
        public static final int d_update=0x7f060023;
        public static final int email=0x7f060029;
        public static final int favor2=0x7f06001b;
        public static final int favor2_summary=0x7f06001c;
        public static final int game_help_word=0x7f060020;
        public static final int game_menu_word=0x7f060022;
        public static final int game_paused_title=0x7f06001e;
        public static final int game_resume_word=0x7f06001f;
        public static final int game_setting_word=0x7f060021;
        public static final int gtssite=0x7f06002b;
        public static final int gtssite2=0x7f06002c;
        public static final int help1=0x7f060031;
        public static final int help2=0x7f060032;
        public static final int help3=0x7f060033;
        public static final int help4=0x7f060034;
        public static final int help5=0x7f060035;
        public static final int help6=0x7f060036;
        public static final int help7=0x7f060037;
        public static final int help8=0x7f060038;
        public static final int help9=0x7f060039;
        public static final int moregame=0x7f06002e;
        public static final int moreinfo=0x7f06002a;
        public static final int opting_choose_btn1=0x7f060010;
        public static final int opting_choose_btn2=0x7f060011;
        public static final int opting_choose_btn3=0x7f060012;
        public static final int opting_content=0x7f060013;
        public static final int option_effects1=0x7f060015;
        public static final int option_effects1_summary=0x7f060016;
        public static final int option_effects2=0x7f060017;
        public static final int option_effects2_summary=0x7f060018;
        public static final int option_effects3=0x7f060019;
        public static final int option_title1=0x7f060014;
        public static final int option_title2=0x7f06001a;
        public static final int resume=0x7f06002d;
        public static final int s_btn_help=0x7f060002;
        public static final int s_btn_high=0x7f060003;
        public static final int s_btn_hint=0x7f060006;
        public static final int s_btn_more=0x7f060004;
        public static final int s_btn_reset=0x7f060005;
        public static final int s_btn_start=0x7f060001;
        public static final int s_dtitle_continue=0x7f060024;
        public static final int s_dtitle_exit=0x7f06000b;
        public static final int s_dtitle_loading=0x7f060007;
        public static final int s_dtitle_lost=0x7f06000c;
        public static final int s_dtitle_quit=0x7f060008;
        public static final int submit=0x7f06002f;
        public static final int ver_content=0x7f06001d;
        public static final int version=0x7f060028;
    }
    public static final class style {
        public static final int translucent=0x7f070000;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 
			0x7f010005
		};
        public static final int com_admob_android_ads_AdView_backgroundColor=1;
        public static final int com_admob_android_ads_AdView_isGoneWithoutAd=5;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_testing=0;
        public static final int com_admob_android_ads_AdView_textColor=2;
    }
}
