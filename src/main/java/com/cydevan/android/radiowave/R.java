package com.cydevan.android.radiowave;

public final class R {
  private R() {}

  public static final class color {
    public static int black=0x7f050021;
    public static int color_answer_correct=0x7f050030;
    public static int color_answer_wrong=0x7f050031;
    public static int color_answered=0x7f050032;
    public static int color_background=0x7f050033;
    public static int color_button=0x7f050034;
    public static int color_card=0x7f050035;
    public static int color_card_stroke=0x7f050036;
    public static int color_foreground=0x7f050037;
    public static int color_text_dark=0x7f050038;
    public static int color_text_light=0x7f050039;
    public static int color_theme=0x7f05003a;
    public static int color_theme_accent=0x7f05003b;
    public static int color_theme_bg=0x7f05003c;
    public static int color_theme_dark=0x7f05003d;
    public static int dialog_bg=0x7f050064;
    public static int dialog_cancel_btn=0x7f050065;
    public static int dialog_cancel_btn_pressed=0x7f050066;
    public static int dialog_confirm_btn=0x7f050067;
    public static int dialog_confirm_btn_pressed=0x7f050068;
    public static int gray=0x7f050071;
    public static int link=0x7f050074;
    public static int title_bar_bg=0x7f0502fb;
    public static int white=0x7f0502fe;
    private color() {}
  }

  public static final class dimen {
    public static int fab_margin=0x7f060090;
    private dimen() {}
  }

  public static final class drawable {
    public static int back_ic=0x7f07007a;
    public static int baseline_build_24=0x7f07007b;
    public static int baseline_menu_book_24=0x7f07007c;
    public static int baseline_play_arrow_24=0x7f07007d;
    public static int baseline_stop_24=0x7f07007e;
    public static int baseline_sync_24=0x7f07007f;
    public static int baseline_widgets_24=0x7f070080;
    public static int box_bg=0x7f070081;
    public static int btn_bg=0x7f070082;
    public static int card_bg=0x7f07008b;
    public static int dialog_bg=0x7f070091;
    public static int dialog_bottom_btn_left=0x7f070092;
    public static int dialog_bottom_btn_right=0x7f070093;
    public static int ic_check_checked=0x7f07009b;
    public static int ic_check_unchecked=0x7f07009c;
    public static int ic_close=0x7f07009f;
    public static int ic_launcher_background=0x7f0700a1;
    public static int ic_launcher_foreground=0x7f0700a2;
    public static int ic_star=0x7f0700ab;
    public static int ic_star_checked=0x7f0700ac;
    public static int ic_star_unchecked=0x7f0700ad;
    public static int ic_wechat_pay=0x7f0700ae;
    public static int oval_bg=0x7f0700f7;
    public static int pro_badge_bg=0x7f0700f8;
    public static int radio_button=0x7f0700f9;
    public static int radio_button_checked=0x7f0700fa;
    public static int radio_button_unchecked=0x7f0700fb;
    public static int text_input_box_bg=0x7f0700fd;
    private drawable() {}
  }

  public static final class id {
    public static int checkboxNotShowAgain=0x7f080062;
    public static int dialogCancelTv=0x7f080083;
    public static int dialogConfirmTv=0x7f080084;
    public static int dialogContentTv=0x7f080085;
    public static int dialogTitleTv=0x7f080086;
    public static int etCaptcha=0x7f0800a0;
    public static int etFileName=0x7f0800a1;
    public static int etMorseCode=0x7f0800a2;
    public static int etNote=0x7f0800a3;
    public static int etPhoneNumber=0x7f0800a4;
    public static int etRedeemCode=0x7f0800a5;
    public static int etSearchKeyword=0x7f0800a6;
    public static int etSmsCode=0x7f0800a7;
    public static int etText=0x7f0800a8;
    public static int ivAnswer0=0x7f0800d4;
    public static int ivAnswer1=0x7f0800d5;
    public static int ivAnswer2=0x7f0800d6;
    public static int ivAnswer3=0x7f0800d7;
    public static int ivCaptcha=0x7f0800d8;
    public static int ivClose=0x7f0800d9;
    public static int ivMorseCodeConvert=0x7f0800da;
    public static int ivPic=0x7f0800db;
    public static int ivPlay=0x7f0800dc;
    public static int ivQuestion=0x7f0800dd;
    public static int ivSettings=0x7f0800de;
    public static int ivShowCorrectToggle=0x7f0800df;
    public static int ivStop=0x7f0800e0;
    public static int ivTabItem0=0x7f0800e1;
    public static int ivTabItem1=0x7f0800e2;
    public static int ivTabItem2=0x7f0800e3;
    public static int ivTextConvert=0x7f0800e4;
    public static int ivTitleBarLeft=0x7f0800e5;
    public static int layoutAccountDelete=0x7f0800ea;
    public static int layoutAlreadyLogin=0x7f0800eb;
    public static int layoutAnswer0=0x7f0800ec;
    public static int layoutAnswer1=0x7f0800ed;
    public static int layoutAnswer2=0x7f0800ee;
    public static int layoutAnswer3=0x7f0800ef;
    public static int layoutContainer=0x7f0800f0;
    public static int layoutCurrentIndex=0x7f0800f1;
    public static int layoutMorseCodeInput=0x7f0800f2;
    public static int layoutNotLogin=0x7f0800f3;
    public static int layoutNoteToggle=0x7f0800f4;
    public static int layoutPremium=0x7f0800f5;
    public static int layoutPurchase=0x7f0800f6;
    public static int layoutSearch=0x7f0800f7;
    public static int layoutShowCorrectToggle=0x7f0800f8;
    public static int loadingText=0x7f080101;
    public static int main=0x7f080103;
    public static int picker=0x7f080169;
    public static int progressBar=0x7f08016e;
    public static int purchaseRedeemCode=0x7f080171;
    public static int rv=0x7f08017d;
    public static int rvIndex=0x7f08017e;
    public static int rvMorseCodeSheet=0x7f08017f;
    public static int rvNumberRanges=0x7f080180;
    public static int rvNumbers=0x7f080181;
    public static int sliderDotDuration=0x7f0801a0;
    public static int sliderPitch=0x7f0801a1;
    public static int swtIsShowAnswerCard=0x7f0801bb;
    public static int tabItem0=0x7f0801bc;
    public static int tabItem1=0x7f0801bd;
    public static int tabItem2=0x7f0801be;
    public static int textNumber=0x7f0801d0;
    public static int textNumberRange=0x7f0801d1;
    public static int titleBarLeftIv=0x7f0801e1;
    public static int tv=0x7f0801f0;
    public static int tvAbout=0x7f0801f1;
    public static int tvAccountDelete=0x7f0801f2;
    public static int tvAnswer0=0x7f0801f3;
    public static int tvAnswer1=0x7f0801f4;
    public static int tvAnswer2=0x7f0801f5;
    public static int tvAnswer3=0x7f0801f6;
    public static int tvAnsweredCount=0x7f0801f7;
    public static int tvBeian=0x7f0801f8;
    public static int tvCancel=0x7f0801f9;
    public static int tvCaptionHint=0x7f0801fa;
    public static int tvCategoryANewPool=0x7f0801fb;
    public static int tvCategoryAOldPool=0x7f0801fc;
    public static int tvCategoryBNewPool=0x7f0801fd;
    public static int tvCategoryBOldPool=0x7f0801fe;
    public static int tvCategoryCNewPool=0x7f0801ff;
    public static int tvCategoryCOldPool=0x7f080200;
    public static int tvChangePhoneNumber=0x7f080201;
    public static int tvChar=0x7f080202;
    public static int tvCollectTime=0x7f080203;
    public static int tvConfirm=0x7f080204;
    public static int tvCorrectCount=0x7f080205;
    public static int tvCorrectCountConsecutively=0x7f080206;
    public static int tvCorrectRate=0x7f080207;
    public static int tvCurrentIndex=0x7f080208;
    public static int tvDelete=0x7f080209;
    public static int tvDotDuration=0x7f08020a;
    public static int tvDuration=0x7f08020b;
    public static int tvExam=0x7f08020c;
    public static int tvExamQualifiedCount=0x7f08020d;
    public static int tvExamRecord=0x7f08020e;
    public static int tvExamResult=0x7f08020f;
    public static int tvExamResultHint=0x7f080210;
    public static int tvExamScore=0x7f080211;
    public static int tvExport=0x7f080212;
    public static int tvFileName=0x7f080213;
    public static int tvFilePath=0x7f080214;
    public static int tvHint=0x7f080215;
    public static int tvHowToExportOrImport=0x7f080216;
    public static int tvImport=0x7f080217;
    public static int tvInputBlank=0x7f080218;
    public static int tvInputDash=0x7f080219;
    public static int tvInputDot=0x7f08021a;
    public static int tvInputSlash=0x7f08021b;
    public static int tvMessage=0x7f08021c;
    public static int tvMorseCode=0x7f08021d;
    public static int tvMorseCodeCopy=0x7f08021e;
    public static int tvMorseCodePaste=0x7f08021f;
    public static int tvMorseCodeReset=0x7f080220;
    public static int tvNatoPhoneticAlphabet=0x7f080221;
    public static int tvNext=0x7f080222;
    public static int tvNote=0x7f080223;
    public static int tvNoteToggle=0x7f080224;
    public static int tvPhoneNumber=0x7f080225;
    public static int tvPitch=0x7f080226;
    public static int tvPlayStop=0x7f0802ed;
    public static int tvPosts=0x7f080227;
    public static int tvPracticeRandom=0x7f080228;
    public static int tvPracticeRate=0x7f080229;
    public static int tvPracticeRawFirst=0x7f08022a;
    public static int tvPracticeSequential=0x7f08022b;
    public static int tvPracticeWrongFirst=0x7f08022c;
    public static int tvPrevious=0x7f08022d;
    public static int tvPrice=0x7f08022e;
    public static int tvPrivacyPolicy=0x7f08022f;
    public static int tvProState=0x7f080230;
    public static int tvPurchase=0x7f080231;
    public static int tvQuestion=0x7f080232;
    public static int tvQuestionCount=0x7f080233;
    public static int tvQuestionIndex=0x7f080234;
    public static int tvQuestionType=0x7f080235;
    public static int tvRedeem=0x7f080236;
    public static int tvRequestSmsCode=0x7f080237;
    public static int tvRestorePurchase=0x7f080238;
    public static int tvResult=0x7f080239;
    public static int tvSave=0x7f08023a;
    public static int tvScore=0x7f08023b;
    public static int tvSearch=0x7f08023c;
    public static int tvShare=0x7f08023d;
    public static int tvShowCorrectToggle=0x7f08023e;
    public static int tvShowIAP=0x7f08023f;
    public static int tvSort=0x7f080240;
    public static int tvSplash=0x7f080241;
    public static int tvStudy=0x7f080242;
    public static int tvSubmit=0x7f080243;
    public static int tvSupport=0x7f080244;
    public static int tvTabItem0=0x7f080245;
    public static int tvTabItem1=0x7f080246;
    public static int tvTabItem2=0x7f080247;
    public static int tvText=0x7f080248;
    public static int tvTextCopy=0x7f080249;
    public static int tvTextPaste=0x7f08024a;
    public static int tvTextReset=0x7f08024b;
    public static int tvTime=0x7f08024c;
    public static int tvTimeLeft=0x7f08024d;
    public static int tvTitle=0x7f08024e;
    public static int tvTitleBarTitle=0x7f08024f;
    public static int tvTos=0x7f080250;
    public static int tvVersion=0x7f080251;
    public static int tvWrong=0x7f080252;
    public static int tvWrongCount=0x7f080253;
    public static int tvWrongTime=0x7f080254;
    public static int viewQuestion=0x7f08025a;
    public static int webView=0x7f080262;
    private id() {}
  }

  public static final class layout {
    public static int activity_about=0x7f0b001c;
    public static int activity_category=0x7f0b001d;
    public static int activity_exam=0x7f0b001e;
    public static int activity_exam_record=0x7f0b001f;
    public static int activity_exam_records=0x7f0b0020;
    public static int activity_export=0x7f0b0021;
    public static int activity_main=0x7f0b0022;
    public static int activity_morse_code=0x7f0b0023;
    public static int activity_morse_code_settings=0x7f0b0024;
    public static int activity_nato_phonetic_alphabet=0x7f0b0025;
    public static int activity_note_of_collect=0x7f0b0026;
    public static int activity_note_of_wrong=0x7f0b0027;
    public static int activity_practice=0x7f0b0028;
    public static int activity_purchase=0x7f0b0029;
    public static int activity_redeem=0x7f0b002a;
    public static int activity_restore_purchase=0x7f0b002b;
    public static int activity_search=0x7f0b002c;
    public static int activity_search_result=0x7f0b002d;
    public static int activity_settings=0x7f0b0031;
    public static int activity_splash=0x7f0b002e;
    public static int activity_study=0x7f0b002f;
    public static int activity_webview=0x7f0b0030;
    public static int dialog_captcha=0x7f0b0041;
    public static int dialog_confirm=0x7f0b0042;
    public static int dialog_iap=0x7f0b0043;
    public static int dialog_loading=0x7f0b0044;
    public static int dialog_notice=0x7f0b0045;
    public static int fragment_categories=0x7f0b0046;
    public static int fragment_index_picker=0x7f0b0047;
    public static int fragment_note_edit=0x7f0b0048;
    public static int fragment_paywall=0x7f0b0049;
    public static int fragment_settings=0x7f0b004a;
    public static int fragment_tools=0x7f0b004b;
    public static int rv_item_exam_index=0x7f0b0085;
    public static int rv_item_exam_record=0x7f0b0086;
    public static int rv_item_morse_code_sheet=0x7f0b0087;
    public static int rv_item_nato_phonetic_alphabet_header=0x7f0b0088;
    public static int rv_item_nato_phonetic_alphabet_text=0x7f0b0089;
    public static int rv_item_nato_phonetic_alphabet_title=0x7f0b008a;
    public static int rv_item_number=0x7f0b008b;
    public static int rv_item_number_range=0x7f0b008c;
    public static int rv_item_search=0x7f0b008d;
    public static int view_question=0x7f0b0092;
    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0d0000;
    private mipmap() {}
  }

  public static final class string {
    public static int app_name=0x7f0f001c;
    public static int cancel=0x7f0f002b;
    public static int confirm=0x7f0f0030;
    public static int privacy_dialog=0x7f0f00a2;
    public static int privacy_policy_and_terms_of_service=0x7f0f00a3;
    public static int update_label_time=0x7f0f00ab;
    private string() {}
  }

  public static final class style {
    public static int Base_Theme_RadioWave=0x7f100078;
    public static int ButtonLayoutStyle=0x7f100120;
    public static int ButtonStyle=0x7f100121;
    public static int ButtonTvStyle=0x7f100122;
    public static int Theme_RadioWave=0x7f100275;
    private style() {}
  }

  public static final class xml {
    public static int backup_rules=0x7f120000;
    public static int data_extraction_rules=0x7f120001;
    private xml() {}
  }
}
