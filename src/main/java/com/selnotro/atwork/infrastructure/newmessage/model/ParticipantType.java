/*
 * Enumerates kinds of message participant, each constant returning its wire code from stringValue,
 * while toParticipantType maps a code back to a constant, ignoring case. Both directions use the
 * same code constants, so calling stringValue and then toParticipantType returns the original
 * constant for every member. Null or unrecognised codes become Unknown.
 */
package com.selnotro.atwork.infrastructure.newmessage.model;

public enum ParticipantType {

    FederationUser {
        @Override
        public String stringValue() {
            return FU;
        }
    },

    FederationDiscussion {
        @Override
        public String stringValue() {
            return FG;
        }
    },

    App {
        @Override
        public String stringValue() {
            return APP;
        }
    },

    Discussion {
        @Override
        public String stringValue() {
            return DISCUSSION;
        }
    },

    Meeting {
        @Override
        public String stringValue() {
            return MEETING;
        }
    },

    Room {
        @Override
        public String stringValue() {
            return ROOM;
        }
    },

    User {
        @Override
        public String stringValue() {
            return USER;
        }
    },

    System {
        @Override
        public String stringValue() {
            return SYSTEM;
        }
    },

    Bing {
        @Override
        public String stringValue() {
            return BING;
        }
    },

    Bot {
        @Override
        public String stringValue() {
            return BOT;
        }
    },

    Unknown {
        @Override
        public String stringValue() {
            return UNKNOWN;
        }
    };

    public static final String APP = "APP";
    public static final String BING = "BING";
    public static final String BOT = "BOT";
    public static final String DISCUSSION = "DISCUSSION";
    public static final String FG = "FG";
    public static final String FU = "FU";
    public static final String MEETING = "MEETING";
    public static final String ROOM = "ROOM";
    public static final String SYSTEM = "SYSTEM";
    public static final String UNKNOWN = "UNKNOWN";
    public static final String USER = "USER";

    /**
     * Each constant overrides this to return one of the code strings, so a new constant needs a
     * body here and a matching branch in toParticipantType.
     */
    public abstract String stringValue();

    /**
     * Tests codes in a fixed order with equalsIgnoreCase, so "fu" and "FU" both give
     * FederationUser; "UNKNOWN" has no branch of its own and reaches the final return like any
     * unmatched text.
     */
    public static ParticipantType toParticipantType (String value){
        if(value == null)
            return Unknown;
        if (value.equalsIgnoreCase(FU))
            return FederationUser;
        if(value.equalsIgnoreCase(FG))
            return FederationDiscussion;
        if(value.equalsIgnoreCase(APP))
            return App;
        if(value.equalsIgnoreCase(DISCUSSION))
            return  Discussion;
        if(value.equalsIgnoreCase(MEETING))
            return  Meeting;
        if(value.equalsIgnoreCase(ROOM))
            return  Room;
        if(value.equalsIgnoreCase(USER))
            return  User;
        if(value.equalsIgnoreCase(BING))
            return  Bing;
        if(value.equalsIgnoreCase(SYSTEM))
            return System;
        if(value.equalsIgnoreCase(BOT))
            return Bot;
        return Unknown;
    }
}
