/*
 * Holds an error's code and message as strings; Lombok supplies accessors, equality and toString.
 */
package com.norsalor.talk.models.json.websocket;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.parceler.Parcel;

@Data
@Parcel
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ErrorWebSocketMessage {
    String code;
    String message;
}
