/*
 * Holds one named value and its unit for an antenna type, so the value can be matched back to that
 * antenna and shown as short text.
 */
package com.sellenia.antennas.analysis.estimate;

import com.sellenia.sitesurvey.model.antenna.AntennaType;

import java.util.Locale;

/**
 * A parameter of an antenna type estimated from its planes.
 */
public class EstimatedAntennaParameter {
    private final AntennaType antennaType;
    private final String name;
    private final double value;
    private final String unit;

    public EstimatedAntennaParameter(AntennaType antennaType, String name, double value, String unit) {
        this.antennaType = antennaType;
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public AntennaType getAntennaType() {
        return this.antennaType;
    }

    @Override
    public String toString() {
        // Formats with one decimal place in the root locale, e.g. name H beamwidth, value 64.27
        // and unit ° give "H beamwidth 64.3 °".
        return String.format(Locale.ROOT, "%s %.1f %s", this.name, this.value, this.unit);
    }
}
