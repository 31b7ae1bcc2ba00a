/*
 * Pairs an antenna type with text that says what an analyzer found wrong with it.
 */
package com.sellenia.antennas.analysis.problem;

import com.sellenia.sitesurvey.model.antenna.AntennaType;

/**
 * A problem that an analyzer found in an antenna type.
 */
public class AntennaProblem {
    private final AntennaType antennaType;
    private final String description;

    public AntennaProblem(AntennaType antennaType, String description) {
        this.antennaType = antennaType;
        this.description = description;
    }

    public AntennaType getAntennaType() {
        return this.antennaType;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public String toString() {
        // The string form is the description alone, so any list of problems joined as text shows
        // only descriptions and not the antenna.
        return this.description;
    }
}
