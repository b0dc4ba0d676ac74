/*
 * Wraps one employee of an organisation node for the contact lists and converts it to and from the
 * app's Employee model. buildEmployee and toEmployee copy the shared fields both ways, and the
 * Parcel form depends on them: writeToParcel serializes the result of toEmployee, and CREATOR
 * rebuilds through buildEmployee. Lists identify the entry by user id through getId and
 * getIdentifier, while getBizId gives the employee record id. jobTitle is not copied to Employee,
 * so after a Parcel round trip it is derived again from the first position.
 */
package com.selnotro.atwork.infrastructure.model.orgization.data;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ContactModel;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.employee.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * An employee under an organisation node of the tree, as the organisation view returns it.
 */
public class EmployeeResult extends ContactModel {

    @SerializedName("id")
    public String id;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("org_code")
    public String orgCode;

    @SerializedName("name")
    public String name;

    @SerializedName("username")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("email")
    public String email;

    @SerializedName("pinyin")
    public String pinyin;

    @SerializedName("job_title")
    public String jobTitle;

    @SerializedName("positions")
    public List<Position> positions = new ArrayList<>();

    /**
     * name takes the Employee's show name rather than its raw name, and jobTitle comes from the
     * first position. With null positions, the field keeps its empty initial list; with null or
     * empty positions, jobTitle stays null.
     */
    public static EmployeeResult buildEmployee(Employee employee) {
        EmployeeResult result = new EmployeeResult();
        result.id = employee.id;
        result.userId = employee.userId;
        result.domainId = employee.domainId;
        result.orgCode = employee.orgCode;
        result.name = employee.getShowName();
        result.username = employee.username;
        result.avatar = employee.avatar;
        result.mobile = employee.mobile;
        result.email = employee.email;
        result.pinyin = employee.pinyin;
        if (null != employee.positions) {
            // Copies the list itself; the Position objects are shared with the Employee.
            result.positions = new ArrayList<>(employee.positions);
            if (!result.positions.isEmpty()) {
                result.jobTitle = result.positions.get(0).jobTitle;
            }
        }
        result.selected = employee.selected;
        return result;
    }

    /**
     * jobTitle is not carried over, and a null positions field becomes an empty list, so the
     * Employee never gets null positions from here.
     */
    public Employee toEmployee() {
        Employee employee = new Employee();
        employee.id = id;
        employee.userId = userId;
        employee.domainId = domainId;
        employee.orgCode = orgCode;
        employee.name = name;
        employee.username = username;
        employee.avatar = avatar;
        employee.mobile = mobile;
        employee.email = email;
        employee.pinyin = pinyin;
        employee.positions = null == positions ? new ArrayList<>() : new ArrayList<>(positions);
        employee.selected = selected;
        return employee;
    }

    @Override
    public ContactType type() {
        return ContactType.Employee;
    }

    @Override
    public String getIdentifier() {
        return userId;
    }

    @Override
    public String getTitle() {
        // Falls back to the username when name is null or empty, and to an empty string when the
        // username is null too. For example, name "" and username "u1" give "u1".
        return TextUtils.isEmpty(name) ? (null == username ? "" : username) : name;
    }

    @Override
    public String getTitleI18n(Context context) {
        return getTitle();
    }

    @Override
    public String getTitlePinyin() {
        return pinyin;
    }

    @Override
    public String getParticipantTitle() {
        // Builds a fresh Employee on each call so that the Employee's own participant-title rule
        // applies.
        return toEmployee().getParticipantTitle();
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getInfo() {
        return jobTitle;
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
    public void writeToParcel(Parcel dest, int flags) {
        // Only the fields that toEmployee copies travel, as one Serializable; CREATOR reads
        // exactly that one object back.
        dest.writeSerializable(toEmployee());
    }

    public static final Creator<EmployeeResult> CREATOR = new Creator<EmployeeResult>() {
        @Override
        public EmployeeResult createFromParcel(Parcel source) {
            // Rebuilds through buildEmployee, so name becomes the Employee's show name and
            // jobTitle the first position's title.
            return buildEmployee((Employee) source.readSerializable());
        }

        @Override
        public EmployeeResult[] newArray(int size) {
            return new EmployeeResult[size];
        }
    };
}
