package com.selnotro.atwork.modules.group.listener;

import com.selnotro.atwork.infrastructure.model.ShowListItem;

import java.util.List;

/** Told when contacts are picked or unpicked elsewhere in the picker, to keep each list in step. */
public interface SelectedChangedListener {
    void selectContact(ShowListItem contactSelected);

    void unSelectedContact(ShowListItem contactUnselected);

    void selectContactList(List<? extends ShowListItem> selectContactList);

    void unSelectedContactList(List<? extends ShowListItem> unselectContactList);
}
