/*
 * Turns a directory of JSON files into site-survey antenna types. listAntennaTypes picks the
 * ".json" files, sorts them and hands each to parseAntennaTypeFromJsonFile. That method reads the
 * file through Gson into the private AntennaJson and PlaneJson classes, checks the name and both
 * planes, and builds the Plane and AntennaType objects.
 */
package com.sellenia.sitesurvey.project.writer;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sellenia.math.angle.Angle;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.model.antenna.Gain;
import com.sellenia.sitesurvey.model.antenna.Plane;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads antenna types from the JSON files of a directory, one antenna type a file. The format is
 * described in the README.
 */
public class DirectoryAntennaTypeSource {
    private final File directory;

    public DirectoryAntennaTypeSource(File directory) {
        this.directory = directory;
    }

    /**
     * Parses every ".json" file of the directory, in file-name order.
     */
    public List<AntennaType> listAntennaTypes() {
        // The suffix test is made on the lowercased name, so ".JSON" files are picked up too.
        File[] files = this.directory.listFiles((dir, name) -> name.toLowerCase().endsWith(".json"));
        // listFiles gives null when the path is not a directory or cannot be read.
        if (files == null) {
            throw new UncheckedIOException(new IOException("Cannot list " + this.directory));
        }
        // File sorts by path name, which makes the order of the result repeatable.
        Arrays.sort(files);
        List<AntennaType> result = new ArrayList<>();
        // A file that fails to parse throws, and no antenna types are returned for the whole
        // directory.
        for (File each : files) {
            result.add(parseAntennaTypeFromJsonFile(each));
        }
        return result;
    }

    /**
     * @throws JsonParseException if the file is not a valid antenna type
     * @throws UncheckedIOException if the file can't be read
     */
    public static AntennaType parseAntennaTypeFromJsonFile(File file) {
        AntennaJson json;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            // Gson returns null for an empty file, which the name check below then rejects.
            json = new Gson().fromJson(reader, AntennaJson.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (json == null || json.name == null) {
            throw new JsonParseException(file + ": an antenna type needs a name");
        }
        // Missing primitive fields come through as false or 0, so absent angles become zero
        // degrees.
        return new AntennaType(json.name, json.directional,
                toPlane(file, Plane.Type.Azimuth, json.horizontalPlane),
                toPlane(file, Plane.Type.Elevation, json.elevationPlane),
                Angle.ofDegrees(json.horizontalAlignmentAngle), Angle.ofDegrees(json.elevationAlignmentAngle),
                Angle.ofDegrees(json.defaultTiltAngle));
    }

    private static Plane toPlane(File file, Plane.Type type, PlaneJson json) {
        // A plane must be present and have at least one gain, since GainUtil cannot interpolate
        // over an empty list.
        if (json == null || json.gains == null || json.gains.length == 0) {
            throw new JsonParseException(file + ": the " + type + " plane needs at least one gain");
        }
        List<Gain> gains = new ArrayList<>();
        for (double[] each : json.gains) {
            // Each entry must be exactly a pair; [10] or [10, 3, 1] is rejected rather than
            // truncated.
            if (each == null || each.length != 2) {
                throw new JsonParseException(file + ": a gain of the " + type + " plane is not [angle, dBi]");
            }
            gains.add(new Gain(each[0], each[1]));
        }
        // A missing scale bound becomes NaN, which Plane treats as no bound.
        return new Plane(type, gains, json.scaleMin == null ? Double.NaN : json.scaleMin,
                json.scaleMax == null ? Double.NaN : json.scaleMax);
    }

    /**
     * Gson fills these by field name, so renaming a field changes the JSON key it reads.
     */
    private static class AntennaJson {
        String name;
        boolean directional;
        double horizontalAlignmentAngle;
        double elevationAlignmentAngle;
        double defaultTiltAngle;
        PlaneJson horizontalPlane;
        PlaneJson elevationPlane;
    }

    private static class PlaneJson {
        Double scaleMin;
        Double scaleMax;
        /**
         * Each inner array is one [angle in degrees, dBi] pair.
         */
        double[][] gains;
    }
}
