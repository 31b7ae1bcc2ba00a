package com.sellenia.math.radio.threed;

import com.sellenia.math.radio.threed.plane.AntennaTwoPlaneRepresentation;
import com.sellenia.modelservice.AntennaType;

public class Antenna3DFactory {

    public static Antenna3D create(AntennaType antennaType, Antenna3DPatternApproximationMethod method) {
        return new Generic3DAntenna(new AntennaTwoPlaneRepresentation(antennaType), method);
    }
}
