/*
 * Carries three flags and four strings that both the JSON mapper and the parcel wrapper fill and
 * read; the JSON key "upgrade" maps to needsUpgrade.
 */
package com.norsalor.talk.models.json.generic;

import com.bluelinelabs.logansquare.annotation.JsonField;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class Status {
  public boolean installed;
  public boolean maintenance;
  @JsonField(name = "upgrade")
  public boolean needsUpgrade;
  public String version;
  public String versionString;
  public String edition;
  public String productName;
}
