/*
 * Each constant's value equals its own name, so the keys are distinct as long as the names are. A
 * value put under one constant is read back only through that same constant. The private
 * constructor keeps the class from being instantiated.
 */
package com.norsalor.talk.utils.bundle;

/**
 * Keys of the arguments that controllers and workers hand each other.
 */
public final class BundleKeys {
    public static final String KEY_ROOM = "KEY_ROOM";
    public static final String KEY_ROOM_TOKEN = "KEY_ROOM_TOKEN";
    public static final String KEY_USER_ENTITY = "KEY_USER_ENTITY";
    public static final String KEY_INTERNAL_USER_ID = "KEY_INTERNAL_USER_ID";
    public static final String KEY_OPERATION_CODE = "KEY_OPERATION_CODE";
    public static final String KEY_CALL_URL = "KEY_CALL_URL";
    public static final String KEY_CONVERSATION_NAME = "KEY_CONVERSATION_NAME";
    public static final String KEY_CONVERSATION_TYPE = "KEY_CONVERSATION_TYPE";
    public static final String KEY_INVITED_PARTICIPANTS = "KEY_INVITED_PARTICIPANTS";
    public static final String KEY_INVITED_GROUP = "KEY_INVITED_GROUP";
    public static final String KEY_ACTIVE_CONVERSATION = "KEY_ACTIVE_CONVERSATION";
    public static final String KEY_NEW_CONVERSATION = "KEY_NEW_CONVERSATION";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_ADD_PARTICIPANTS = "KEY_ADD_PARTICIPANTS";
    public static final String KEY_FILE_PATHS = "KEY_FILE_PATHS";
    public static final String KEY_ARE_CALL_SOUNDS = "KEY_ARE_CALL_SOUNDS";
    public static final String KEY_FROM_NOTIFICATION_START_CALL = "KEY_FROM_NOTIFICATION_START_CALL";
    public static final String KEY_CALL_VOICE_ONLY = "KEY_CALL_VOICE_ONLY";
    public static final String KEY_CONVERSATION_PASSWORD = "KEY_CONVERSATION_PASSWORD";

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private BundleKeys() {
    }
}
