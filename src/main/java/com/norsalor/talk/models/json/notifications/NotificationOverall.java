/*
 * Top-level wrapper holding the ocs envelope of a notification response.
 */
package com.norsalor.talk.models.json.notifications;

import lombok.Data;

@Data
public class NotificationOverall {
    NotificationOCS ocs;
}
