package com.sellenia.sitesurvey.project.modelservice;

import com.sellenia.modelservice.DomainToModelIdMapper;
import com.sellenia.sitesurvey.model.antenna.AntennaType;

public class AntennaTypeMapper {

    /**
     * The model antenna with the antenna's name and both planes' gains, under the id that the
     * mapper gives the antenna.
     */
    public static com.sellenia.modelservice.AntennaType createModelserviceAntennaType(
            DomainToModelIdMapper mapper, AntennaType antennaType) {
        return new com.sellenia.modelservice.AntennaType(mapper.getModelId(antennaType), antennaType.getName(),
                antennaType.getHorizontalGains(), antennaType.getElevationGains());
    }
}
