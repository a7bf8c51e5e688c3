/*
 * Defines fixed four-part event labels for analytics. Each nested enum that implements
 * KontEnumInterface holds a first, second, third and n string and returns them, in that order, as
 * a fresh ArrayList from getArrayForEventValue. Most constants take their first and second parts
 * from the name field of KontCodeFirstDepth and KontCodeSecondDepth, and that name is read once,
 * when the constant is created. Absent parts stay null but still occupy their slot, so every
 * returned list has exactly four elements. Some enums add putN or putIntN to overwrite n; because
 * each constant is one shared instance, the new value stays for every later caller.
 */
package com.galradex.analytics.kontagent;

import java.util.ArrayList;

/**
 * Holds the nested enums and has no state or behaviour of its own; callers reach the labels as
 * KontEnum.X.Y.
 */
public class KontEnum {

    /**
     * Pop-up events without a sub-group. first is the POP_UP name ("Pop_Up"), second is the
     * action, and third and n start as null, so CONFIRM yields ["Pop_Up", "Confirm", null, null]
     * until putN fills the last slot.
     */
    public static enum NotiNormalReceiver implements KontEnumInterface {
        GET(KontCodeFirstDepth.POP_UP.name, "Get", null, null),
        CONFIRM(KontCodeFirstDepth.POP_UP.name, "Confirm", null, null),
        WITHDRAW(KontCodeFirstDepth.POP_UP.name, "Withdraw", null, null),
        SHOW(KontCodeFirstDepth.POP_UP.name, "Show", null, null),
        CLICK(KontCodeFirstDepth.POP_UP.name, "Cilck", null, null),
        LOST(KontCodeFirstDepth.POP_UP.name, "Lost", null, null),
        DENY(KontCodeFirstDepth.POP_UP.name, "Deny", null, null);

        /**
         * Stores the four parts exactly as given. Only the constant list above can call it,
         * because Java does not let enum constructors be called from outside the enum.
         */
        private NotiNormalReceiver(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        /**
         * Replaces n on the shared constant, not on a copy. After GET.putN("x"), every later
         * GET.getArrayForEventValue() ends in "x" until putN is called again.
         */
        public void putN(String n) {
            this.n = n;
        }

        /**
         * These fields are public and non-final, so any code can also change a part directly. The
         * list built below reads whatever the fields hold at the moment it is called.
         */
        public String first;
        public String second;
        public String third;
        public String n;

        /**
         * Builds a new four-element list in the fixed order first, second, third, n and keeps null
         * entries, so a value's position tells which part it is. Each caller gets its own list, so
         * changing the list leaves the constant untouched.
         */
        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Same pop-up actions as NotiNormalReceiver except that third is the BANGA name ("Banga")
     * instead of null, so SHOW gives ["Pop_Up", "Show", "Banga", null]. This enum has no CONFIRM
     * constant.
     */
    public static enum NotiBangaReceiver implements KontEnumInterface {
        GET(KontCodeFirstDepth.POP_UP.name, "Get", KontCodeSecondDepth.BANGA.name, null),
        WITHDRAW(KontCodeFirstDepth.POP_UP.name, "Withdraw", KontCodeSecondDepth.BANGA.name, null),
        SHOW(KontCodeFirstDepth.POP_UP.name, "Show", KontCodeSecondDepth.BANGA.name, null),
        CLICK(KontCodeFirstDepth.POP_UP.name, "Cilck", KontCodeSecondDepth.BANGA.name, null),
        LOST(KontCodeFirstDepth.POP_UP.name, "Lost", KontCodeSecondDepth.BANGA.name, null),
        DENY(KontCodeFirstDepth.POP_UP.name, "Deny", KontCodeSecondDepth.BANGA.name, null);

        private NotiBangaReceiver(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        /**
         * As in NotiNormalReceiver, the value set here persists on the constant; passing null puts
         * the last slot back in its starting state.
         */
        public void putN(String n) {
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Push notification events whose first part is a literal, not a KontCodeFirstDepth name. The
     * lists therefore start with "Push_Normal" or "Push_Review", not with the PUSH depth name
     * "Push".
     */
    public static enum PushReceiver implements KontEnumInterface {
        PUSH_NORMAL_SHOW("Push_Normal", "Show", null, null),
        PUSH_NORMAL_CLICK("Push_Normal", "Click", null, null),
        PUSH_NORMAL_DENY("Push_Normal", "Deny", null, null),
        /**
         * The review variants start with n already set to "Review". Calling putN on them replaces
         * that preset instead of filling an empty slot, and putting "Review" back restores the
         * original list.
         */
        PUSH_REVIEW_SHOW("Push_Review", "Show", null, "Review"),
        PUSH_REVIEW_CLICK("Push_Review", "Click", null, "Review"),
        PUSH_REVIEW_DENY("Push_Review", "Deny", null, "Review");

        private PushReceiver(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public void putN(String n) {
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Taps on the More page of the navigation tab. Every constant begins ["Nav_Tab", "More", ...]
     * and they differ mainly in n. There is no putN, so these lists change only if the public
     * fields are written directly.
     */
    public static enum TheBogiClick implements KontEnumInterface {
        COUPONBOX(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Coupon_Box"),
        REVIEW(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Review"),
        BAROPAY(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "BaroPay"),
        ALARM(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Noti"),
        NOTICE(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Announce"),
        EVENT(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Event"),
        ALARM_SETTING(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Noti_Setting"),
        /**
         * The three notification-setting entries use third as a sub-page, so ALARM_SETTING_PUSH
         * yields ["Nav_Tab", "More", "Noti_Setting", "Push"]. ALARM_SETTING itself leaves third
         * null and puts "Noti_Setting" in n.
         */
        ALARM_SETTING_PUSH(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, "Noti_Setting", "Push"),
        ALARM_SETTING_REVIEW(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, "Noti_Setting", "Review"),
        ALARM_SETTING_AUTOSAVE(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, "Noti_Setting", "AutoSave"),
        SHOP_REGISTER(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Shop_Register"),
        FAQ(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "FAQ"),
        BDMJ(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "About_Privalio"),
        AD(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Ad_Inquiry"),
        POLICY(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Terms"),
        INQUIRY(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Inquiry"),
        FACEBOOK(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Facebook"),
        GOOGLE_PLAY(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Google_Play"),
        BDMJ_CALL(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "CallCenter_Privalio"),
        BAROPAY_CALL(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "CallCenter_BaroPay"),
        LEVEL_DETAIL(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Level"),
        MYINFO_EDIT(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "My_Info"),
        POINT(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.MORE.name, null, "Point");

        private TheBogiClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * A single app-launch event built from literals. Its list is ["App", null, null, "Launch"], so
     * the null gaps sit in the middle rather than at the end.
     */
    public static enum AppLaunch implements KontEnumInterface {
        LAUNCH("App", null, null, "Launch");

        private AppLaunch(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Account events, grouped by their second part. REGISTER_EMAIL and REGISTER_FACEBOOK use
     * "Register", LOGIN and FACEBOOK use "Login", and n carries "Email" or "Facebook".
     */
    public static enum UserKont implements KontEnumInterface {
        REGISTER_EMAIL(KontCodeFirstDepth.USER.name, KontCodeSecondDepth.REGISTER.name, null, "Email"),
        REGISTER_FACEBOOK(KontCodeFirstDepth.USER.name, KontCodeSecondDepth.REGISTER.name, null, "Facebook"),
        LOGIN(KontCodeFirstDepth.USER.name, KontCodeSecondDepth.LOGIN.name, null, "Email"),
        FACEBOOK(KontCodeFirstDepth.USER.name, KontCodeSecondDepth.LOGIN.name, null, "Facebook"),
        /**
         * LOGOUT has no second part and gives ["User", null, null, "Logout"], so code that reads
         * the second slot must allow for null here.
         */
        LOGOUT(KontCodeFirstDepth.USER.name,null,null,"Logout");

        private UserKont(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Top-level labels, each with a numeric code. Other enums copy name into their first slot when
     * their own constants are built, so changing name afterwards does not alter constants that
     * already exist.
     */
    public static enum KontCodeFirstDepth {
        USER(0, "User"),
        LOCATION(1, "Location"),
        NAVIGATION(2, "Nav"),
        MAIN_CATEGORY(3, "Cat"),
        LIST(4, "List"),
        NAV_TAB(5,"Nav_Tab"),
        CALL(11, "Call"),
        REVIEW(12, "Review"),
        BARO_CLICK_REGION(13, "Ord_Click_Rgn"),
        BARO_CLICK_CATEGORY(14, "Ord_Click_Cat"),
        BARO_REGION(15, "Ord_Rgn"),
        BARO_CATEGORY(16, "Ord_Cat"),
        BARO_ETC(17, "Ord_Etc"),
        PUSH(18, "Push"),
        POP_UP(19,"Pop_Up"),
        BANNER(20, "Bnr"),
        CALL_CLICK(24, "Call_Click"),
        ORD_CLICK(25, "Ord_Click"),
        MAIN_ETC(26, "Main_Etc"),
        SORT_BY_LIST(30,"Sortby_list"),
        FILTER_BARO(31,"Filter_Baro"),
        FILTER_SHOP(32,"Filter_Shop"),
        STORE_DETAIL(33, "Shop_Detail"),
        FUNNEL(34, "Funnel");

        /**
         * The codes are not consecutive (5 then 11, 20 then 24, 26 then 30), so code cannot be
         * derived from ordinal(). Compare code or name to find a constant.
         */
        public int code;
        public String name;

        KontCodeFirstDepth(int code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /**
     * Second-level labels, used for the second slot and, in NotiBangaReceiver and
     * FavoriteNavDetail, for the third slot as well. Codes skip values here too (7 then 10, 13
     * then 15), so ordinal() and code differ.
     */
    public static enum KontCodeSecondDepth {
        TRY(1, "Try"),
        SELECT(2, "Select"),
        RESET(3, "Reset"),
        BANGA(4,"Banga"),
        FAVORITE(5,"Favorite"),
        REGISTER(6,"Register"),
        LOGIN(7,"Login"),
        ETC(10, "Etc"),
        SETTING(11, "Setting"),
        MORE(12, "More"),
        MEM(13, "Mem"),
        TAB(15,"Tab"),
        BYAD(16,"byAD"),
        LIST(17,"List"),
        DETAIL(18,"Detail"),
        MENU(19,"Menu"),
        SORTER(20,"Sorter"),
        FILTER(21,"Filter"),
        BAEDAL(22,"Baedal"),
        ACTION(23,"Action"),
        CONTENT(24,"Content"),
        USER(25,"User"),
        TOWN(26,"My_Town");

        public int code;
        public String name;

        KontCodeSecondDepth(int code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /**
     * Sort options on the list screen, each shaped ["List", "Sorter", null, option]. The option
     * sits in n and there is no setter, so each constant's list is fixed.
     */
    public static enum ListSort implements KontEnumInterface {
        DEFAULT(KontCodeFirstDepth.LIST.name,KontCodeSecondDepth.SORTER.name,null,"Default"),
        DISTANCE(KontCodeFirstDepth.LIST.name,KontCodeSecondDepth.SORTER.name,null,"Distance"),
        ORDER(KontCodeFirstDepth.LIST.name,KontCodeSecondDepth.SORTER.name,null,"Order"),
        RATING(KontCodeFirstDepth.LIST.name,KontCodeSecondDepth.SORTER.name,null,"Rating"),
        REVIEW(KontCodeFirstDepth.LIST.name,KontCodeSecondDepth.SORTER.name,null,"Review"),
        PHOTO_REVIEW(KontCodeFirstDepth.LIST.name,KontCodeSecondDepth.SORTER.name,null,"Photo_Review"),
        CALL(KontCodeFirstDepth.LIST.name,KontCodeSecondDepth.SORTER.name,null,"Call");


        private ListSort(String first,String second ,String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Location events in three shapes. AUTOSET sets only first and n, the TRY_ constants put a
     * label in n under "Try", and the SELECT_ constants put a label in third under "Select".
     */
    public static enum LocationSetting implements KontEnumInterface {
        AUTOSET(KontCodeFirstDepth.LOCATION.name,null,null,"Auto_Set"),
        TRY_HOME(KontCodeFirstDepth.LOCATION.name,KontCodeSecondDepth.TRY.name,null,"Main"),
        TRY_LIST(KontCodeFirstDepth.LOCATION.name,KontCodeSecondDepth.TRY.name,null,"List"),
        TRY_MYTOWN(KontCodeFirstDepth.LOCATION.name,KontCodeSecondDepth.TRY.name,null,"My_Town"),
        TRY_MORE(KontCodeFirstDepth.LOCATION.name,KontCodeSecondDepth.TRY.name,null,"More"),
        /**
         * The SELECT_ constants start n as an empty string rather than null, so their fourth slot
         * is non-null even before putN is called.
         */
        SELECT_MAP(KontCodeFirstDepth.LOCATION.name,KontCodeSecondDepth.SELECT.name,"Map",""),
        SELECT_ADDRESS(KontCodeFirstDepth.LOCATION.name,KontCodeSecondDepth.SELECT.name,"Address",""),
        SELECT_CURRENT(KontCodeFirstDepth.LOCATION.name,KontCodeSecondDepth.SELECT.name,"Current","");

        private LocationSetting(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        /**
         * Overwrites n on the shared constant. On AUTOSET and the TRY_ constants this replaces the
         * preset label, such as "Auto_Set", for all later calls until the label is put back.
         */
        public void putN(String n) {
            this.n = n;
        }


        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Banner events with the action in second and nothing after it, so Click gives ["Bnr",
     * "Click", null, null]. The constant names are mixed case, so valueOf needs "Click", not
     * "CLICK".
     */
    public static enum Banner implements KontEnumInterface {
        View(KontCodeFirstDepth.BANNER.name,"View",null,null),
        Click(KontCodeFirstDepth.BANNER.name,"Click",null,null),
        Button(KontCodeFirstDepth.BANNER.name,"Button",null,null);

        private Banner(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        /**
         * Apart from the public field, this is the only way to fill the last slot. The value stays
         * on the constant for every later event of that kind.
         */
        public void putN(String n) {
            this.n = n;
        }


        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Call-button taps told apart only by n, under "Call_Click" with second and third null; for
     * example, MENU gives ["Call_Click", null, null, "Menu"].
     */
    public static enum CallClick implements KontEnumInterface {
        LIST(KontCodeFirstDepth.CALL_CLICK.name,null,null,"List"),
        SHOP_DETAIL(KontCodeFirstDepth.CALL_CLICK.name,null,null,"Shop_Detail"),
        MENU(KontCodeFirstDepth.CALL_CLICK.name,null,null,"Menu"),
        ETC(KontCodeFirstDepth.CALL_CLICK.name,null,null,"Etc");

        private CallClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third= third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;


        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * A single call-end event, ["Call", null, null, "End"]. The constant name is spelled CAll_END
     * in mixed case, and valueOf must match that spelling exactly.
     */
    public static enum CallEnd implements KontEnumInterface {
        CAll_END(KontCodeFirstDepth.CALL.name,null,null,"End");


        private CallEnd(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Puts the literal "Tab" in the second slot. That literal equals KontCodeSecondDepth.TAB.name,
     * so the list reads ["List", "Tab", "Help", n], the same as if the depth constant were used.
     */
    public static enum HelpServiceTabClick implements KontEnumInterface {
        TABCLICK(KontCodeFirstDepth.LIST.name, "Tab", "Help", null);

        private HelpServiceTabClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        /**
         * Sets n on the single shared constant, where it starts as null. The value then appears in
         * every later list until it is replaced.
         */
        public void putIntN(String n) {
            this.n = n;
        }


        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }


    /**
     * List tabs told apart by third. For example, RANKING gives ["List", "Tab", "My_Town", null],
     * so the stored label differs from the constant's own name.
     */
    public static enum ListTab implements KontEnumInterface {
        BAROPAY(KontCodeFirstDepth.LIST.name, KontCodeSecondDepth.TAB.name, "BaroPay", null),
        RANKING(KontCodeFirstDepth.LIST.name, KontCodeSecondDepth.TAB.name, "My_Town", null);

        private ListTab(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }


        public String first;
        public String second;
        public String third;
        public String n;

        /**
         * Fills the last slot, which starts as null for both tabs; as with the other setters, the
         * value persists on the constant.
         */
        public void putIntN(String n) {
            this.n = n;
        }


        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * A single list-loading event with only the first two parts, ["List", "Baedal", null, null].
     * There is no setter, so the last two slots stay null unless the public fields are written.
     */
    public static enum ListLoading implements KontEnumInterface {
        LOADING(KontCodeFirstDepth.LIST.name,KontCodeSecondDepth.BAEDAL.name,null,null);
        private ListLoading(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;
        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Two list filters that use different slots. BARO puts its label in third and leaves n null,
     * while RANGE leaves third null and presets n to "Distance".
     */
    public static enum ListFilter implements KontEnumInterface {
        BARO(KontCodeFirstDepth.LIST.name, KontCodeSecondDepth.FILTER.name, "BaroPay", null),
        RANGE(KontCodeFirstDepth.LIST.name, KontCodeSecondDepth.FILTER.name, null, "Distance");

        private ListFilter(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        /**
         * On RANGE this overwrites the preset "Distance". A caller that needs that label must
         * either not call putN on RANGE or put the label back afterwards.
         */
        public void putN(String n) {
            this.n = n;
        }


        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Category buttons on the main screen. CHICKEN through NAENGMYEON share the second part
     * "Baedal" and FACILITY through DUMMY share "Etc", so the second slot separates the two groups
     * and n names the button.
     */
    public static enum MainCategoryButtonClick implements KontEnumInterface {
        CHICKEN(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Chicken"),
        CHINESE(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Chinese"),
        PIZZA(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Pizza"),
        KOREAN(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Korean"),
        PORK(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Jokbal"),
        NIGHTMEAL(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "NightSnack"),
        STEAMED(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Zzim_Tang"),
        CUTLET(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Japanese"),
        LANCHBOX(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Dosirak"),
        FASTFOOD(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Fastfood"),
        /**
         * The n of ALL is written in capitals, unlike the mixed-case labels around it. String
         * comparisons on n are case-sensitive, so "ALL" does not match "All".
         */
        ETC(KontCodeFirstDepth.MAIN_CATEGORY.name,KontCodeSecondDepth.BAEDAL.name,null,"Etc"),
        ALL(KontCodeFirstDepth.MAIN_CATEGORY.name,KontCodeSecondDepth.BAEDAL.name,null,"ALL"),
        NAENGMYEON(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.BAEDAL.name, null, "Naengmyeon"),
        FACILITY(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.ETC.name, null, "Living"),
        WAHT2EAT(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.ETC.name, null, "Recomm"),
        FRANCHISE(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.ETC.name, null, "Franchise"),
        DUMMY(KontCodeFirstDepth.MAIN_CATEGORY.name, KontCodeSecondDepth.ETC.name, null, "Dummy");

        private MainCategoryButtonClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Review-writing events with two kinds of second part. TEXT, PHOTO and VIDEO use "Content",
     * while MEMBER and NON_MEMBER use "User"; for example, NON_MEMBER gives ["Review", "User",
     * null, "Non_Mem"].
     */
    public static enum ReviewWriteClick implements KontEnumInterface {
        TEXT(KontCodeFirstDepth.REVIEW.name, KontCodeSecondDepth.CONTENT.name, null, "Text"),
        PHOTO(KontCodeFirstDepth.REVIEW.name, KontCodeSecondDepth.CONTENT.name, null, "Photo"),
        VIDEO(KontCodeFirstDepth.REVIEW.name, KontCodeSecondDepth.CONTENT.name, null, "Video"),
        MEMBER(KontCodeFirstDepth.REVIEW.name, KontCodeSecondDepth.USER.name, null,"Mem"),
        NON_MEMBER(KontCodeFirstDepth.REVIEW.name, KontCodeSecondDepth.USER.name, null,"Non_Mem");


        private ReviewWriteClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Other main-screen taps, each with only first and n set; for example, SEARCH gives
     * ["Main_Etc", null, null, "Search"]. There is no setter, so every list is fixed.
     */
    public static enum MainEtc implements KontEnumInterface {
        SEARCH(KontCodeFirstDepth.MAIN_ETC.name, null, null, "Search"),
        POINT(KontCodeFirstDepth.MAIN_ETC.name, null, null, "Point"),
        BANGA(KontCodeFirstDepth.MAIN_ETC.name, null, null, "Banga"),
        CAMPUS(KontCodeFirstDepth.MAIN_ETC.name, null, null, "Family_Campus"),
        MAMA(KontCodeFirstDepth.MAIN_ETC.name, null, null, "Family_Mama"),
        MOBILE_CEO(KontCodeFirstDepth.MAIN_ETC.name, null, null, "Mobile_CEO");

        private MainEtc(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Shop detail events split by their second part. The TAB_ constants use "Tab", the other two
     * use "Action", and n names the tab or the action, so TAB_INFO_CLICK gives ["Shop_Detail",
     * "Tab", null, "Info"].
     */
    public static enum ShopDetailKont implements KontEnumInterface {
        TAB_MENU_CLICK(KontCodeFirstDepth.STORE_DETAIL.name, KontCodeSecondDepth.TAB.name, null, "Menu"),
        TAB_INFO_CLICK(KontCodeFirstDepth.STORE_DETAIL.name, KontCodeSecondDepth.TAB.name, null, "Info"),
        TAB_REVIEW_CLICK(KontCodeFirstDepth.STORE_DETAIL.name, KontCodeSecondDepth.TAB.name, null, "Review"),
        INFO_FAVORITE_CLICK(KontCodeFirstDepth.STORE_DETAIL.name, KontCodeSecondDepth.ACTION.name, null, "Favorite"),
        REVIEW_IMAGES_CLICK(KontCodeFirstDepth.STORE_DETAIL.name, KontCodeSecondDepth.ACTION.name, null, "Photo_Review_All");

        private ShopDetailKont(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Tab bar taps, each shaped ["Nav", null, null, tab]. first comes from NAVIGATION ("Nav"), not
     * from NAV_TAB ("Nav_Tab"), which TheBogiClick and FavoriteNavDetail use.
     */
    public static enum MainTabBarItemClick implements KontEnumInterface {
        HOME(KontCodeFirstDepth.NAVIGATION.name, null, null, "Home"),
        FAVORITE(KontCodeFirstDepth.NAVIGATION.name, null, null, "Favorite"),
        CART(KontCodeFirstDepth.NAVIGATION.name, null, null, "Cart"),
        MYTOWN(KontCodeFirstDepth.NAVIGATION.name, null, null, "My_Town"),
        MORE(KontCodeFirstDepth.NAVIGATION.name, null, null, "More");

        private MainTabBarItemClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * A single shop tap in a list, ["List", null, null, "Shop_Click"]. The constant name is mixed
     * case and matches n exactly.
     */
    public static enum ShopListClick implements KontEnumInterface {
        Shop_Click(KontCodeFirstDepth.LIST.name, null, null, "Shop_Click");

        private ShopListClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Ranking taps shaped ["Nav_Tab", "My_Town", "Rank", n]. CATEGORY starts with n null, ready
     * for putN, while SHOP presets n to "List".
     */
    public static enum ShopRankingClick implements KontEnumInterface {
        CATEGORY(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.TOWN.name, "Rank", null),
        SHOP(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.TOWN.name, "Rank", "List");

        private ShopRankingClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        /**
         * Follows the same shared-state rule as the other setters, so calling it on SHOP replaces
         * "List" for all later calls.
         */
        public void putN(String n) {
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Call events whose whole label sits in the first slot as one of three literals; for example,
     * HELP gives ["Call_Help_Rgn", null, null, null]. It is declared without static, which changes
     * nothing, because nested enums are always static.
     */
    public enum CallRgn implements KontEnumInterface {
        HELP("Call_Help_Rgn", null, null, null),
        LIVING("Call_Living_Rgn", null, null, null),
        DEFAULT("Call_Rgn", null, null, null);

        private CallRgn(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Counterpart of CallRgn with "_Cat" in place of "_Rgn"; DEFAULT yields ["Call_Cat", null,
     * null, null].
     */
    public enum CallCat implements KontEnumInterface {
        HELP("Call_Help_Cat", null, null, null),
        LIVING("Call_Living_Cat", null, null, null),
        DEFAULT("Call_Cat", null, null, null);

        private CallCat(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Order taps in two shapes. The first four constants pair a depth name ("Ord_Click" or
     * "Ord_Etc") with n, while the ORD_CHECKOUT_ pair puts a literal in first and leaves the other
     * three slots null.
     */
    public static enum BaroClick implements KontEnumInterface {
        LIST(KontCodeFirstDepth.ORD_CLICK.name, null, null, "List"),
        SHOP_DETAIL(KontCodeFirstDepth.ORD_CLICK.name, null, null, "Shop_Detail"),
        SHOP_DETAIL_INFOTAB(KontCodeFirstDepth.ORD_CLICK.name, null, null, "Shop_Detail_InfoTab"),
        NONMEM(KontCodeFirstDepth.BARO_ETC.name, null, null, "Non_Mem"),
        /**
         * These two first values are literals and are not names in KontCodeFirstDepth, so looking
         * up first in that enum finds no match for them.
         */
        ORD_CHECKOUT_RGN("Ord_Checkout_Rgn", null, null, null),
        ORD_CHECKOUT_CAT("Ord_Checkout_Cat", null, null, null);


        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }

        /**
         * Java allows the constructor to come after the methods, but the constant list must still
         * open the enum body, and that list is the only caller.
         */
        private BaroClick(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }
    }

    /**
     * Funnel steps, each shaped ["Funnel", null, null, step]. Some step labels, such as
     * "Call_Click" and "Ord_Click", are also KontCodeFirstDepth names; here they sit in n, so the
     * first slot is what tells the two apart.
     */
    public static enum Funnel implements KontEnumInterface {
        USER_REGISTER(KontCodeFirstDepth.FUNNEL.name,null,null,"User_Register"),
        USER_LOGIN(KontCodeFirstDepth.FUNNEL.name,null,null,"User_Login"),
        CAT_LOAD(KontCodeFirstDepth.FUNNEL.name,null,null,"Cat_Load"),
        SHOP_DETAIL_LOAD(KontCodeFirstDepth.FUNNEL.name,null,null,"Shop_Detail_Load"),
        CALL_CLICK(KontCodeFirstDepth.FUNNEL.name,null,null,"Call_Click"),
        ORD_CLICK(KontCodeFirstDepth.FUNNEL.name,null,null,"Ord_Click"),
        ORD_CHECKOUT(KontCodeFirstDepth.FUNNEL.name,null,null,"Ord_Checkout"),
        ORD_DONE(KontCodeFirstDepth.FUNNEL.name,null,null,"Ord_Done"),
        REVIEW(KontCodeFirstDepth.FUNNEL.name,null,null,"Review");

        private Funnel(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

    /**
     * Taps on the favourites tab's own pages (favourite, immediate-order and called shops), under
     * ["Nav_Tab", "Favorite", "Tab", n].
     */
    public static enum FavoriteNavDetail implements KontEnumInterface {
        TAB_FAVORITE_CLICK(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.FAVORITE.name, KontCodeSecondDepth.TAB.name, "Favorite"),
        TAB_BARO_CLICK(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.FAVORITE.name, KontCodeSecondDepth.TAB.name, "Baro"),
        TAB_CALL_CLICK(KontCodeFirstDepth.NAV_TAB.name, KontCodeSecondDepth.FAVORITE.name, KontCodeSecondDepth.TAB.name, "Call");

        private FavoriteNavDetail(String first, String second, String third, String n) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.n = n;
        }

        public String first;
        public String second;
        public String third;
        public String n;

        /**
         * Unlike most enums here, every slot is preset, so each list has four non-null entries;
         * for example, TAB_CALL_CLICK gives ["Nav_Tab", "Favorite", "Tab", "Call"].
         */
        @Override
        public ArrayList<String> getArrayForEventValue() {
            ArrayList<String> arrayResult = new ArrayList<>();
            arrayResult.add(first);
            arrayResult.add(second);
            arrayResult.add(third);
            arrayResult.add(n);
            return arrayResult;
        }
    }

}
