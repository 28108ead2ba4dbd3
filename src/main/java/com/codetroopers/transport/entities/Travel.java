/*
 * Models a routed journey as an ordered list of commutes, each running between two stations with
 * its mode, line data and path coordinates, plus the overall duration, alert and the journey's
 * start and arrival stations. Travels move as JSON strings through a Gson instance that knows the
 * DateTime adapter, and travelId hashes that JSON to give an identity. getNextTravel and
 * getPreviousTravel build shallow copies that move the departure or arrival time by one minute and
 * clear the opposite time. Commutes also turn their coordinates into a static map image URL and
 * into summary text for display.
 */
package com.codetroopers.transport.entities;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.codetroopers.transport.server.DateTimeTypeAdapter;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.CollectionUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Travel implements AnimatedItem, Serializable {

    public List<Commute> commutes;
    public String duration;
    public String alert;
    public Station startStation;
    public Station arrivalStation;
    /**
     * Animation state is transient, so Gson and Java serialization skip it, and it plays no part
     * in equals, hashCode or travelId.
     */
    private transient boolean needAnimation = false;
    private transient int animation;

    public Travel() {
        this.commutes = new ArrayList<Commute>();
    }

    public Travel(Travel copy) {
        // The commutes list is shared with the source rather than copied, while both stations are
        // new Station objects, so time changes on the copy leave the source's stations untouched.
        this.commutes = copy.commutes;
        this.duration = copy.duration;
        this.alert = copy.alert;
        this.startStation = new Station(copy.startStation);
        this.arrivalStation = new Station(copy.arrivalStation);
    }

    public static Travel fromJson(String json) {
        return getGsonFormatter().fromJson(json, Travel.class);
    }

    /**
     * Parses each string in order, so the result lines up index for index with the input;
     * toJson(List) does the reverse.
     */
    public static ArrayList<Travel> fromJson(List<String> travels) {
        final ArrayList<Travel> travelArrayList = Lists.newArrayList();
        for (String travelJson : travels) {
            travelArrayList.add(fromJson(travelJson));
        }
        return travelArrayList;
    }

    private static Gson getGsonFormatter() {
        // A new Gson is built on each call, and the adapter handles the DateTime fields such as
        // Station.dateTimeInUTC.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .create();
    }

    public static ArrayList<String> toJson(List<Travel> travels) {
        final ArrayList<String> travelArrayList = Lists.newArrayList();
        for (Travel travel : travels) {
            travelArrayList.add(travel.toJson());
        }
        return travelArrayList;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Travel travel = (Travel) o;
        return Objects.equal(commutes, travel.commutes) &&
                Objects.equal(duration, travel.duration) &&
                Objects.equal(alert, travel.alert) &&
                Objects.equal(startStation, travel.startStation) &&
                Objects.equal(arrivalStation, travel.arrivalStation);
    }

    @Override
    public int getAnimation() {
        return animation;
    }

    public Travel getNextTravel() {
        final Travel nextTravel = new Travel(this); //copy
        // The arguments are years, months, days, hours, minutes, seconds and nanoseconds, so one
        // minute is added and a departure of 08:15 becomes 08:16. Clearing the arrival time leaves
        // the departure as the only time set on the copy.
        nextTravel.startStation.dateTimeInUTC = nextTravel.startStation.dateTimeInUTC.plus(0, 0, 0, 0, 1, 0, 0, DateTime.DayOverflow.Spillover);
        nextTravel.arrivalStation.dateTimeInUTC = null;

        return nextTravel;
    }

    public Travel getPreviousTravel() {
        final Travel previousTravel = new Travel(this); //copy
        previousTravel.startStation.dateTimeInUTC = null;
        // Mirrors getNextTravel: the arrival moves one minute earlier, from 08:15 to 08:14, and
        // the departure time is cleared.
        previousTravel.arrivalStation.dateTimeInUTC = previousTravel.arrivalStation.dateTimeInUTC.minus(0, 0, 0, 0, 1, 0, 0, DateTime.DayOverflow.Spillover);
        return previousTravel;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(commutes, duration, alert, startStation, arrivalStation);
    }

    public boolean isOnlyWalking() {
        // True only for exactly one WALK commute; an empty list, or a walk followed by a bus,
        // gives false.
        return commutes.size() == 1 && commutes.get(0).mode == CommuteMode.WALK;
    }

    @Override
    public boolean needAnimation() {
        return needAnimation;
    }

    @Override
    public void setAnimation(int animation) {
        this.animation = animation;
    }

    @Override
    public void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
    }

    public String toJson() {
        return getGsonFormatter().toJson(this);
    }

    @Override
    public String toString() {
        return "Travel{" +
                "commutes=" + commutes +
                ", alert='" + alert + '\'' +
                ", startStation=" + startStation +
                ", arrivalStation=" + arrivalStation +
                '}';
    }

    public int travelId() {
        // Hash of the serialized JSON, so two travels with the same non-transient fields share an
        // id, and any change to a serialized field changes it.
        return toJson().hashCode();
    }

    /**
     * Represente une section de {@link com.codetroopers.transport.entities.Travel}
     */
    public static class Commute implements Serializable {

        public Station from;
        public Station to;
        public CommuteMode mode;
        /**
         * lineId is read from and written to the JSON key lineCode.
         */
        @SerializedName("lineCode")
        public String lineId;
        public String lineName;
        public String lineDirection;
        public String alert;
        public String duration;
        public List<Coord> coords = new ArrayList<>();
        public LineColors lineColors;

        /**
         * Transient flags: they are false after Gson or Java deserialization and are left out of
         * equals and hashCode.
         */
        public transient boolean mapLoaded;
        public transient boolean displayMap;

        public Commute() {
        }

        public Commute(Station from, Station to, CommuteMode mode, String lineId, String lineName, String lineDirection, String duration) {
            this();
            this.from = from;
            this.to = to;
            this.mode = mode;
            // Empty strings are stored as null, so a lineId of "" becomes null.
            this.lineId = Strings.isNullOrEmpty(lineId) ? null : lineId;
            this.lineName = Strings.isNullOrEmpty(lineName) ? null : lineName;
            this.lineDirection = Strings.isNullOrEmpty(lineDirection) ? null : lineDirection;
            this.duration = Strings.isNullOrEmpty(duration) ? null : duration;
        }

        private CharSequence getPathPoints() {
            // Lists.transform gives a lazy view, so each Coord is parsed only when the polyline
            // encoder reads it. The encoded polyline is then URI-encoded for use as a query value.
            final List<LatLng> latLngList = Lists.transform(coords, new Function<Coord, LatLng>() {
                @Override
                public LatLng apply(Coord travelCoord) {
                    return travelCoord.toLatLng();
                }
            });
            return Uri.encode(PolyUtil.encode(latLngList));
        }

        private CharSequence getStartStopMarkers() {
            final StringBuilder buffer = new StringBuilder();
            // The first coordinate gets a red marker labelled D and the last a green one labelled
            // A, each printed as lat,lng by Coord.toString. With a single point, both markers sit
            // on it. coords must not be empty, which getMapImgURL checks first.
            buffer.append("markers=").append("color:red|label:D|").append(coords.get(0)) //
                    .append("&markers=").append("color:green|label:A|").append(coords.get(coords.size() - 1));
            return buffer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Commute that = (Commute) o;
            return Objects.equal(from, that.from) &&
                    Objects.equal(to, that.to) &&
                    Objects.equal(mode, that.mode) &&
                    Objects.equal(lineId, that.lineId) &&
                    Objects.equal(lineName, that.lineName) &&
                    Objects.equal(lineDirection, that.lineDirection) &&
                    Objects.equal(alert, that.alert) &&
                    Objects.equal(duration, that.duration) &&
                    Objects.equal(coords, that.coords) &&
                    Objects.equal(lineColors, that.lineColors);
        }

        public CharSequence getCommuteInfo(Context context, boolean shortStyle) {
            final StringBuilder commuteInfo = new StringBuilder();
            // Walking commutes give empty text. The long style passes line id, direction, duration
            // and alert, with a null alert shown as blank. The short style passes departure time,
            // stop name without city, line id and the shortened direction.
            if (!isWalking()) {
                if (!shortStyle) {
                    commuteInfo.append(context.getString(R.string.travel_summary_commute,
                            lineId, lineDirection, duration, alert == null ? "" : alert));
                } else {
                    commuteInfo.append(context.getString(R.string.travel_summary_commute_short,
                            from.time, from.getNameWithoutCity(), lineId, getDirectionShort()));
                }
            }

            return commuteInfo;
        }

        public String getDirectionShort() {
            // replaceAll treats the prefix as a regex, but it holds no special characters, so
            // "Direction : Gare" becomes "Gare" and every occurrence is removed.
            return lineDirection.replaceAll("Direction : ", "");
        }

        public Optional<String> getMapImgURL(int size) {
            // When points are present, the URL carries a square size, for example 300 gives
            // size=300x300, followed by the start and end markers, a red weight-5 encoded path and
            // the key parameter. Without points the method returns absent.
            if (CollectionUtils.isNotEmpty(coords)) {
                final StringBuilder buffer = new StringBuilder();
                buffer.append("http://maps.google.com/maps/api/staticmap?") //
                        .append("size=").append(size).append("x").append(size).append("&") //
                        .append(getStartStopMarkers()).append("&") //
                        .append("path=").append("color:0xff0000ff|weight:5|enc:").append(getPathPoints()).append("&") //
                        .append("key=YOUR_GOOGLE_MAPS_API_KEY");
                // the pipe separators must be URL-encoded
                return Optional.of(buffer.toString().replaceAll("\\|", "%7C"));
            } else {
                return Optional.absent();
            }
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(from, to, mode, lineId, lineName, lineDirection, alert, duration, coords, lineColors);
        }

        public boolean isBusOrTram() {
            return mode == CommuteMode.BUS || mode == CommuteMode.TRAM;
        }

        public boolean isWalking() {
            return mode == CommuteMode.WALK;
        }

        @Override
        public String toString() {
            return "Commute{" +
                    "from=" + from +
                    ", to=" + to +
                    ", mode=" + mode +
                    ", lineId='" + lineId + '\'' +
                    ", lineName='" + lineName + '\'' +
                    ", lineDirection='" + lineDirection + '\'' +
                    ", alert='" + alert + '\'' +
                    ", duration='" + duration + '\'' +
                    ", lineColors='" + lineColors + '\'' +
                    '}';
        }
    }

    public static class Coord implements Serializable {

        /**
         * Coordinates are kept as strings as they arrive in JSON and are parsed to double only in
         * toLatLng and in Station's getters; the constructor takes lng before lat.
         */
        public String lng;
        public String lat;

        public Coord() {

        }

        public Coord(String lng, String lat) {
            this.lng = lng;
            this.lat = lat;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Coord that = (Coord) o;
            return Objects.equal(lng, that.lng) &&
                    Objects.equal(lat, that.lat);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(lng, lat);
        }

        public LatLng toLatLng() {
            // A non-numeric or null lat or lng makes Double.valueOf throw.
            return new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        }

        @Override
        public String toString() {
            // Printed lat first, as "lat,lng", which is the form the map marker parameters use.
            return lat + "," + lng;
        }
    }

    public static class Station implements StopAreaQueryObject, Serializable {

        public Coord coords;
        public String stopAreaId;
        public String time;
        public String name;
        /**
         * Mapped to the JSON key dateTime, which the Gson adapter in Travel parses.
         */
        @SerializedName("dateTime")
        public DateTime dateTimeInUTC;
        public StationType type;

        public Station() {
        }

        /**
         * Copies only id, time, name and date, so coords and type stay null on the copy. DateTime
         * is immutable, so the copy and the source can share the instance, and plus or minus on it
         * return a new value.
         */
        public Station(Station copy) {
            this.stopAreaId = copy.stopAreaId;
            this.time = copy.time;
            this.name = copy.name;
            this.dateTimeInUTC = copy.dateTimeInUTC;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Station that = (Station) o;
            return Objects.equal(stopAreaId, that.stopAreaId) &&
                    Objects.equal(time, that.time) &&
                    Objects.equal(name, that.name) &&
                    Objects.equal(dateTimeInUTC, that.dateTimeInUTC) &&
                    Objects.equal(coords, that.coords) &&
                    Objects.equal(type, that.type);
        }

        @Nullable
        @Override
        public String getId() {
            return stopAreaId;
        }

        @Nullable
        @Override
        public Double getLatitude() {
            // Null when coords is missing; otherwise the string is parsed, and a non-numeric value
            // throws NumberFormatException.
            return coords != null ? Double.parseDouble(coords.lat) : null;
        }

        @Nullable
        @Override
        public Double getLongitude() {
            return coords != null ? Double.parseDouble(coords.lng) : null;
        }

        @Override
        public String getName() {
            return name;
        }

        public String getNameWithoutCity() {
            // Keeps the text before the first " (" and capitalizes it, so "Gare (Tours)" gives a
            // capitalized "Gare"; a name without " (" is kept whole.
            return com.codetroopers.transport.util.Strings.capitalize(name.split(" \\(")[0]);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(stopAreaId, time, name, dateTimeInUTC, coords, type);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("coords", coords)
                    .add("stopAreaId", stopAreaId)
                    .add("time", time)
                    .add("name", name)
                    .add("dateTimeInUTC", dateTimeInUTC)
                    .add("type", type)
                    .toString();
        }

        /**
         * Overwrites time with dateTimeInUTC converted to local time by CTDateUtils, so
         * dateTimeInUTC must be set first.
         */
        public void updateDateStringToUserTimeZone() {
            // hours, a literal "h", then minutes
            time = CTDateUtils.utcToLocal(dateTimeInUTC).format("hh|h|mm", Locale.getDefault());
        }
    }

    public enum StationType {
        /**
         * Each constant keeps a lowercase string form in value.
         */
        ADDRESS("address"), STOP_AREA("stop_area"), STOP_POINT("stop_point");

        private String value;

        StationType(String value) {
            this.value = value;
        }
    }
}
