package com.selnotro.atwork.infrastructure.model;

/**
 * A node of the organisation tree in the contact picker: an organisation (department) or an
 * employee, with the picker's selection state.
 */
public abstract class ContactModel implements ShowListItem {

    public enum ContactType {
        Organization, Employee
    }

    public boolean selected;

    /**
     * Shown as selected and disabled: the node can not be ticked or unticked.
     */
    public boolean notAllowSelect;

    public boolean expand;

    public int level;

    public String parentOrgId;

    public abstract ContactType type();

    /**
     * The key of the node in the picker's selection: org id or user id.
     */
    public abstract String getIdentifier();

    @Override
    public boolean isSelect() {
        return selected;
    }

    @Override
    public void select(boolean select) {
        selected = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
