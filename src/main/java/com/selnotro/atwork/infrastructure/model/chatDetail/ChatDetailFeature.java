package com.selnotro.atwork.infrastructure.model.chatDetail;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An entry of a chat's feature bar and chat detail page: a built-in function (VoIP, Video,
 * Location, File, Conference, Meet, Todo, Pin, BotCommand) or an app entry (DomainApp, OrgApp).
 * layouts says where it shows: "1" the quick entry bar of the chat, "2" the discussion page.
 */
public class ChatDetailFeature implements Parcelable, Comparable<ChatDetailFeature> {

    public static final String LAYOUT_QUICK_ENTRY_BAR = "1";
    public static final String LAYOUT_DISCUSSION = "2";

    /**
     * Built-in functions that only exist as chat detail entries.
     */
    private static final List<String> ONLY_CHAT_DETAIL_ENTRY_FEATURES = Arrays.asList("VoIP", "Video", "Location", "File", "Conference", "Meet");

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("feature")
    private String feature;

    @Expose
    @SerializedName("disabled")
    private boolean disabled;

    @Expose
    @SerializedName("layouts")
    private List<String> layouts = new ArrayList<>();

    @Expose
    @SerializedName("definitions")
    private ChatDetailDefinition definitions;

    @Expose
    @SerializedName("sort")
    private int sort = -1;

    /**
     * The feature's JSON as last received, and its position there.
     */
    private String rawFeatureData;

    private int sortInRawData = -1;

    public ChatDetailFeature() {
    }

    public ChatDetailFeature(String id, String name, String icon, String feature, boolean disabled, List<String> layouts,
                             ChatDetailDefinition definitions, int sort) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.feature = feature;
        this.disabled = disabled;
        this.layouts = null == layouts ? new ArrayList<>() : layouts;
        this.definitions = definitions;
        this.sort = sort;
    }

    /**
     * The layouts for the two display switches.
     */
    public static List<String> assembleLayouts(boolean quickEntryBar, boolean discussion) {
        List<String> layouts = new ArrayList<>();
        if (quickEntryBar) {
            layouts.add(LAYOUT_QUICK_ENTRY_BAR);
        }
        if (discussion) {
            layouts.add(LAYOUT_DISCUSSION);
        }
        return layouts;
    }

    public boolean isOnlyChatDetailEntryFeatures() {
        return ONLY_CHAT_DETAIL_ENTRY_FEATURES.contains(feature);
    }

    public boolean isTodoFeature() {
        return "Todo".equalsIgnoreCase(feature);
    }

    public boolean isPinFeature() {
        return "Pin".equalsIgnoreCase(feature);
    }

    public boolean isBotCommandFeature() {
        return "BotCommand".equalsIgnoreCase(feature);
    }

    /**
     * An app entry of the domain or the organisation.
     */
    public boolean isAppFeature() {
        return "DomainApp".equalsIgnoreCase(feature) || "OrgApp".equalsIgnoreCase(feature);
    }

    /**
     * Shown in the chat's quick entry bar.
     */
    public boolean isEntryFeature() {
        return null != layouts && layouts.contains(LAYOUT_QUICK_ENTRY_BAR);
    }

    /**
     * Shown at the layout (1 quick entry bar, 2 discussion page) unless disabled; an app entry only
     * while its app is among appIds.
     */
    public boolean isLegalEntry(List<String> appIds, int layout) {
        if (disabled || null == layouts || !layouts.contains(String.valueOf(layout))) {
            return false;
        }
        return !isAppFeature() || (null != definitions && appIds.contains(definitions.getAppId()));
    }

    /** By the sort the entry was given, then by its place in the received data. */
    @Override
    public int compareTo(ChatDetailFeature other) {
        int bySort = Integer.compare(sort, other.sort);
        return 0 != bySort ? bySort : Integer.compare(sortInRawData, other.sortInRawData);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public List<String> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<String> layouts) {
        this.layouts = layouts;
    }

    public ChatDetailDefinition getDefinitions() {
        return definitions;
    }

    public void setDefinitions(ChatDetailDefinition definitions) {
        this.definitions = definitions;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /** The object the feature was built from (the Todo of a todo feature); not parcelled. */
    public transient Object rawFeature;

    public boolean isTodoReadyToDone() {
        return isTodoFeature() && rawFeature instanceof Todo && ((Todo) rawFeature).isReadyToDone();
    }

    public String getRawFeatureData() {
        return rawFeatureData;
    }

    public void setRawFeatureData(String rawFeatureData) {
        this.rawFeatureData = rawFeatureData;
    }

    public int getSortInRawData() {
        return sortInRawData;
    }

    public void setSortInRawData(int sortInRawData) {
        this.sortInRawData = sortInRawData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(feature);
        dest.writeInt(disabled ? 1 : 0);
        dest.writeStringList(layouts);
        dest.writeParcelable(definitions, flags);
        dest.writeInt(sort);
        dest.writeString(rawFeatureData);
        dest.writeInt(sortInRawData);
    }

    protected ChatDetailFeature(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        feature = in.readString();
        disabled = 1 == in.readInt();
        layouts = in.createStringArrayList();
        definitions = in.readParcelable(ChatDetailDefinition.class.getClassLoader());
        sort = in.readInt();
        rawFeatureData = in.readString();
        sortInRawData = in.readInt();
    }

    public static final Creator<ChatDetailFeature> CREATOR = new Creator<ChatDetailFeature>() {
        @Override
        public ChatDetailFeature createFromParcel(Parcel source) {
            return new ChatDetailFeature(source);
        }

        @Override
        public ChatDetailFeature[] newArray(int size) {
            return new ChatDetailFeature[size];
        }
    };
}
