/*
 * An event message holding a type string and a map of arbitrary event values; Lombok equality
 * ignores the fields of the base class.
 */
package com.norsalor.talk.models.json.websocket;

import java.util.HashMap;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.parceler.Parcel;

@Data
@Parcel
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class EventOverallWebSocketMessage extends BaseWebSocketMessage {
    String type;
    HashMap<String,Object> eventMap;
}
