package org.melnodex.audio.changer;

/**
 * The one merged table of binding variable ids of every module, as DataBinderMapperImpl's
 * InnerBrLookup lists them. The modules' binding classes read some ids under other names; those
 * names stand below the id they share.
 */
public class BR {
    public static final int _all = 0;
    public static final int all = _all;

    public static final int actionAdapter = 1;

    public static final int adapter = 2;

    public static final int appServiceAdapter = 3;

    public static final int click = 4;
    public static final int clickHandler = click;
    public static final int vipHandler = click;
    public static final int recordActions = click;
    public static final int callback = click;
    public static final int ACTIONS_ID = click;
    public static final int CLICK_HANDLER_ID = click;
    public static final int VARIABLE_CLICK_HANDLER = click;

    public static final int entity = 5;

    public static final int entryAdapter = 6;

    public static final int iconActionAdapter = 7;
    public static final int iconAdapter = iconActionAdapter;

    public static final int index = 8;

    public static final int showCollect = 9;

    public static final int showDeleteBt = 10;

    public static final int showIndex = 11;

    public static final int vm = 12;
    public static final int viewModel = vm;
    public static final int mineViewModel = vm;
    public static final int VIEW_MODEL = vm;
    public static final int VARIABLE_VIEW_MODEL = vm;
    public static final int VIEW_MODEL_ID = vm;

    public static final int voiceServiceAdapter = 13;
    public static final int dataAdapter = voiceServiceAdapter;
}
