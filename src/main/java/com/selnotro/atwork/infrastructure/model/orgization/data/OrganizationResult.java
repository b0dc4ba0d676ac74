/*
 * Holds one node of the organisation tree as Gson parses it, with nested child nodes and the
 * node's employees, and exposes it to contact lists as a ContactModel. getContactModels merges
 * children and employees into one cached list. subContactModel and getEmployeeResults both read
 * that list, so edits made through it show up in both. The Parcel form stores the whole node as
 * Gson JSON plus a selected byte, so nested children and employees are copied along with it. The
 * transient merged list is not stored and is built again after reading.
 */
package com.selnotro.atwork.infrastructure.model.orgization.data;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An organisation node of the tree as the organisation view returns it, with its sub
 * organisations ("children") and its employees.
 */
public class OrganizationResult extends ContactModel {

    @SerializedName("id")
    public String id;

    @SerializedName("org_code")
    public String orgCode;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("parent_org_id")
    public String parentId;

    @SerializedName("name")
    public String name;

    @SerializedName("pinyin")
    public String pinyin;

    @SerializedName("logo")
    public String logo;

    @SerializedName("path")
    public String path;

    @SerializedName("full_name_path")
    public String fullNamePath;

    /**
     * The node shows its member count.
     */
    @SerializedName("counting")
    public boolean counting;

    @SerializedName("employee_count")
    public int employeeCount;

    /**
     * Members of the node and all its sub organisations.
     */
    @SerializedName("all_employee_count")
    public int allEmployeeCount;

    @SerializedName("children")
    public List<OrganizationResult> children;

    @SerializedName("employees")
    public List<EmployeeResult> employees;

    /**
     * Transient, so Gson skips it both when parsing and in the Parcel JSON; null until
     * getContactModels first runs.
     */
    private transient List<ContactModel> mContactModels;

    /**
     * Sub organisations first, then employees; built once and then kept, so changes to it (a
     * removed entry, selection flags) stay.
     */
    public List<ContactModel> getContactModels() {
        // Once the cache exists it is not rebuilt, so later changes to children or employees do
        // not reach it.
        if (null == mContactModels) {
            mContactModels = new ArrayList<>();
            if (null != children) {
                mContactModels.addAll(children);
            }
            if (null != employees) {
                mContactModels.addAll(employees);
            }
        }
        return mContactModels;
    }

    public List<ContactModel> subContactModel() {
        return getContactModels();
    }

    /**
     * Filters the cached merged list rather than the employees field, so entries removed from the
     * cache are left out here too; returns a new list on each call.
     */
    public List<EmployeeResult> getEmployeeResults() {
        List<EmployeeResult> result = new ArrayList<>();
        for (ContactModel model : getContactModels()) {
            if (model instanceof EmployeeResult) {
                result.add((EmployeeResult) model);
            }
        }
        return result;
    }

    @Override
    public ContactType type() {
        return ContactType.Organization;
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getTitleI18n(Context context) {
        return name;
    }

    @Override
    public String getTitlePinyin() {
        return pinyin;
    }

    @Override
    public String getParticipantTitle() {
        return name;
    }

    @Override
    public String getAvatar() {
        return logo;
    }

    /**
     * Info shows the node's full name path, where employees show a job title.
     */
    @Override
    public String getInfo() {
        return fullNamePath;
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getBizId() {
        return orgCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The selected flag goes in its own byte after the JSON, and createFromParcel sets it from
        // that byte after parsing, so the byte decides the restored value.
        dest.writeString(new Gson().toJson(this));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<OrganizationResult> CREATOR = new Creator<OrganizationResult>() {
        @Override
        public OrganizationResult createFromParcel(Parcel source) {
            // A fresh Gson parse, so the node and all its children are new objects and the cached
            // contact list starts null.
            OrganizationResult result = new Gson().fromJson(source.readString(), OrganizationResult.class);
            result.selected = source.readByte() != 0;
            return result;
        }

        @Override
        public OrganizationResult[] newArray(int size) {
            return new OrganizationResult[size];
        }
    };
}
