/*
 * Response model whose data field holds the participant list. Lombok @Data supplies the accessors
 * the JSON mapper uses, and @Parcel lets Parceler copy its public fields.
 */
package com.norsalor.talk.models.json.participants;

import com.norsalor.talk.models.json.generic.GenericOCS;

import java.util.List;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class ParticipantsOCS extends GenericOCS {
    public List<Participant> data;

    @Override
    public String toString() {
        return "ParticipantsOCS(data=" + getData() + ")";
    }

}
