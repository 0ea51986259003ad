/*
 * Holds a signaling server value and its ticket; Lombok's @Data supplies the accessors that the
 * Parcel wrapper calls.
 */
package com.norsalor.talk.models;

import org.parceler.Parcel;

import lombok.Data;
import lombok.ToString;

@Parcel
@Data
@ToString
public class ExternalSignalingServer {

    String externalSignalingServer;
    String externalSignalingTicket;

    public ExternalSignalingServer() {

    }
}
