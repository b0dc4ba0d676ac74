package com.selnotro.atwork.infrastructure.model.deling

/** A request to the door-lock plug-in to open a door (IDelingPlugin.openDoor). */
class DelingOpenDoorAction

/** A request to the door-lock plug-in for a lock's records (IDelingPlugin.getLockRecords). */
class DelingReadRecordsAction

/** A request to the door-lock plug-in to delete a lock's records (IDelingPlugin.deleteLockRecords). */
class DelingDeleteRecordsAction
