package com.selnotro.atwork.infrastructure.model.calendar;

/**
 * An item of a schedule's media list (an attachment or a picked file), shown by its title.
 */
public interface SchedulesMediaFollow {

    String getTitle();
}
