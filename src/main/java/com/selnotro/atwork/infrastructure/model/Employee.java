/*
 * Holds one person's membership in an organisation as Gson reads it from the server, and adapts it
 * to the ShowListItem row contract so directory, picker and read lists can show it. Titles come
 * from getShowName (remark, then name, then username). Participant titles try a name from
 * User.getNameFromProvider first. The info line is built from the first position's department path
 * and job title. Parcelling uses Java serialization of the whole object, so every non-transient
 * field travels with it, selection and read time included.
 */
package com.selnotro.atwork.infrastructure.model;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.employee.Position;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user as a member of one organisation: the organisation, the positions held there, and the
 * contact data shown in the organisation's directory.
 */
public class Employee implements ShowListItem, Serializable {

    /**
     * The organisation an employee belongs to.
     */
    public static class OrgInfo implements Serializable {
        @Expose
        @SerializedName("org_code")
        public String orgCode;

        @Expose
        @SerializedName("org_name")
        public String orgName;

        @Expose
        @SerializedName("org_logo")
        public String orgLogo;
    }

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("domain_id")
    public String domainId;

    @Expose
    @SerializedName("org_code")
    public String orgCode;

    @Expose
    @SerializedName("org_info")
    public OrgInfo orgInfo;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("mobile")
    public String mobile;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("pinyin")
    public String pinyin;

    /**
     * Starts empty, so when the JSON has no positions key getInfo sees an empty list; getInfo
     * still checks for null as well.
     */
    @Expose
    @SerializedName("positions")
    public List<Position> positions = new ArrayList<>();

    @Expose
    @SerializedName("disabled")
    public boolean disabled;

    /**
     * Defaults to true when the key is missing, because Gson builds the object through the no-arg
     * constructor and keeps this initial value.
     */
    @Expose
    @SerializedName("searchable")
    public boolean searchable = true;

    @Expose
    @SerializedName("name_remarked")
    public String nameRemarked;

    public boolean selected;

    /**
     * When the employee read the message shown in a read list.
     */
    public long mReadTime = -1;

    /**
     * The name to show: remark name first, then name, then username.
     */
    public String getShowName() {
        // Empty strings count as missing, so an empty remark falls through to the name.
        if (!TextUtils.isEmpty(nameRemarked)) {
            return nameRemarked;
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // Never returns null: with no remark, name or username the result is the empty string.
        return null == username ? "" : username;
    }

    public String getCommonParticipantTitle() {
        // A non-empty name that User.getNameFromProvider returns for this user id takes
        // precedence; otherwise the getShowName fallback chain applies.
        String providerName = User.getNameFromProvider(userId);
        if (!TextUtils.isEmpty(providerName)) {
            return providerName;
        }
        return getShowName();
    }

    /**
     * The job title of a position with at most the three nearest departments, e.g.
     * "Dept A/Team B/Group C - Engineer".
     */
    public String getThreeShowJobTitleFromPosition(Position position) {
        if (null == position) {
            return "";
        }
        String path = null == position.fullNamePath ? "" : position.fullNamePath;
        // A path such as "/Corp/Dept A/Team B/Group C" splits with a leading empty piece, which
        // the loop drops, leaving four names.
        String[] parts = path.split("/");
        List<String> names = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                names.add(part);
            }
        }
        // Keeps only the last three names, the ones nearest the position: the four above become
        // Dept A, Team B, Group C, joined below as "Dept A/Team B/Group C".
        if (names.size() > 3) {
            names = names.subList(names.size() - 3, names.size());
        }
        String departments = TextUtils.join("/", names);
        String jobTitle = null == position.jobTitle ? "" : position.jobTitle;
        // With no departments or no job title, the other part is returned alone, so no dangling "
        // - " appears; when both are empty the result is "".
        if (TextUtils.isEmpty(departments)) {
            return jobTitle;
        }
        if (TextUtils.isEmpty(jobTitle)) {
            return departments;
        }
        return departments + " - " + jobTitle;
    }

    @Override
    public String getTitle() {
        return getShowName();
    }

    @Override
    public String getTitleI18n(Context context) {
        return getShowName();
    }

    @Override
    public String getTitlePinyin() {
        return pinyin;
    }

    @Override
    public String getParticipantTitle() {
        return getCommonParticipantTitle();
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getInfo() {
        // Only the first position is shown; a null or empty list gives an empty info line.
        if (null == positions || positions.isEmpty()) {
            return "";
        }
        return getThreeShowJobTitleFromPosition(positions.get(0));
    }

    @Override
    public String getPhone() {
        return mobile;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getId() {
        // Identifies the row by user id, while getBizId returns the employee record id.
        return userId;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getBizId() {
        return id;
    }

    @Override
    public boolean isSelect() {
        return selected;
    }

    @Override
    public void select(boolean select) {
        selected = select;
    }

    /** Flips the selected state (a tap on the row). */
    public void select() {
        selected = !selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object through Java serialization; CREATOR reads it back with
        // readSerializable, so the two must stay paired.
        dest.writeSerializable(this);
    }

    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel source) {
            return (Employee) source.readSerializable();
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };
}
