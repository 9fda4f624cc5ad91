/*
 * Checks three pieces of the app under Robolectric with native graphics. The first is how
 * Subscriber turns a devicerule answer into its device list. The second is that Subscriber and
 * Relay survive a write to a Parcel and a read back through their CREATOR. The third is how
 * TimeLineAdapter binds each row. Each test builds its own Subscriber through parsed(), so state
 * set in one test, such as a favorite flag or an SMS key, never leaks into another. The timeline
 * test reads the marker's line type by reflection, because TimelineView has no getter for it.
 */
package com.net.netkumanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.net.netkumanda.Adapter.TimeLineAdapter;
import com.net.netkumanda.Model.Device;
import com.net.netkumanda.Model.Relay;
import com.net.netkumanda.Model.Subscriber;
import com.net.netkumanda.Model.TimeLine;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules the jobs rest on: parsing the devices, the parcels that carry them, the timeline's rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
    /**
     * The first device holds one relay with an empty and a real keyword, and one relay with only
     * an empty keyword. The second device holds one relay with no keywords, and the last entry is
     * an empty object. The first test expects one device with one relay and the keyword list
     * ["ANAKAPI"] to remain.
     */
    private static final String DEVICES = "{\"devicerule\":["
            + "{\"devicename\":\"Bahçe\",\"deviceins\":["
            + "{\"devicein\":\"Ana Kapı\",\"keywords\":[{\"keyword\":\"\"},{\"keyword\":\"ANAKAPI\"}]},"
            + "{\"devicein\":\"Eski Röle\",\"keywords\":[{\"keyword\":\"\"}]}]},"
            + "{\"devicename\":\"Depo\",\"deviceins\":[{\"devicein\":\"Boş\",\"keywords\":[]}]},"
            + "{}]}";

    /**
     * Returns a fresh Subscriber for the test constants, with its device list filled from DEVICES.
     */
    private static Subscriber parsed() {
        Subscriber subscriber = new Subscriber(TestSupport.SUBSCRIBER, TestSupport.PHONE);
        subscriber.parseVerificationJson(DEVICES);
        return subscriber;
    }

    @Test
    public void parsingDropsEmptyKeywordsRelaysAndDevicesAndKeepsTheListOnABadAnswer() {
        Subscriber subscriber = parsed();
        List<Device> devices = subscriber.getDeviceList();
        // Depo and the empty entry are gone, because nothing usable is left inside them.
        assertEquals(1, devices.size());
        assertEquals("Bahçe", devices.get(0).getDeviceName());
        // Eski Röle is dropped, because its only keyword was empty.
        assertEquals(1, devices.get(0).getRelayList().size());
        assertEquals(Collections.singletonList("ANAKAPI"), devices.get(0).getRelayList().get(0).getKeywords());
        // This answer names a device but has no deviceins, so it yields no usable device. The test
        // expects the list parsed before to stay as it was.
        subscriber.parseVerificationJson("{\"devicerule\":[{\"devicename\":\"Yeni\"}]}");
        assertEquals(devices, subscriber.getDeviceList());
    }

    /**
     * Writes the value into a new Parcel and rewinds to position 0, then reads it back through the
     * creator. Without the rewind the read would start after the written data.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void subscriberAndRelayComeBackFromTheirParcels() {
        Subscriber subscriber = parsed();
        // Set before the copy, so the test also shows that the key travels in the Subscriber's
        // parcel.
        subscriber.setSmsKey("123456");
        Relay relay = subscriber.getDeviceList().get(0).getRelayList().get(0);
        // The flag is set on the relay inside the subscriber's own list, so the copy must carry
        // nested relay state as well as top-level fields.
        relay.setFavorite(true);

        Subscriber copy = roundTrip(subscriber, Subscriber.CREATOR);
        assertEquals(TestSupport.SUBSCRIBER, copy.getSubscriberNumber());
        assertEquals(TestSupport.PHONE, copy.getPhoneNumber());
        assertEquals("123456", copy.getSmsKey());
        Relay copied = copy.getDeviceList().get(0).getRelayList().get(0);
        assertEquals("Ana Kapı", copied.getRelayName());
        assertTrue(copied.isFavorite());

        // The relay is copied alone too, which checks Relay's own parcel code, keywords included.
        Relay relayCopy = roundTrip(relay, Relay.CREATOR);
        assertEquals("Ana Kapı", relayCopy.getRelayName());
        assertTrue(relayCopy.isFavorite());
        assertEquals(Collections.singletonList("ANAKAPI"), relayCopy.getKeywords());
    }

    /**
     * Reads the private mLineType that initLine stored. In the TimelineView shown, 1 leaves out
     * the line above the marker and 2 the line below.
     */
    private static int lineType(TimelineView marker) throws Exception {
        Field field = TimelineView.class.getDeclaredField("mLineType");
        field.setAccessible(true);
        return field.getInt(marker);
    }

    /**
     * Does what a RecyclerView does for one row: it asks for the view type, creates a holder under
     * a throwaway FrameLayout parent, then binds the given position.
     */
    private static RecyclerView.ViewHolder bind(TimeLineAdapter adapter, int position) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void timeLineAlternatesSidesMarksFirstAndLastAndPicksTheIconByType() throws Exception {
        List<TimeLine> lines = Arrays.asList(new TimeLine("A", "İnternet", "1"), new TimeLine("B", "Çağrı", "2"),
                new TimeLine("C", "SMS", "3"));
        TimeLineAdapter adapter = new TimeLineAdapter(RuntimeEnvironment.getApplication(), lines);
        // The first row is expected to get type 1, the middle row 0 and the last row 2, so the
        // line never runs past either end.
        int[] markers = {1, 0, 2};
        // The expected icon colors for İnternet, Çağrı and SMS rows, in that order.
        int[] icons = {Color.rgb(21, 101, 192), Color.rgb(46, 125, 50), Color.rgb(239, 108, 0)};
        for (int position = 0; position < 3; position++) {
            RecyclerView.ViewHolder holder = bind(adapter, position);
            // Rows at even positions put the marker and icon on the right, and rows at odd
            // positions on the left. Position 0 goes right, 1 left and 2 right.
            boolean right = position % 2 == 0;
            TimelineView marker = holder.itemView.findViewById(right ? R.id.timeMarkerRight : R.id.timeMarkerLeft);
            assertNotNull(marker);
            assertEquals(markers[position], lineType(marker));
            ImageView icon = holder.itemView.findViewById(right ? R.id.ivRightFrameTimeLineIcon : R.id.ivLeftFrameTimeLineIcon);
            assertEquals(icons[position], MainTest.centerColor(icon, 0));
        }
        // A list of one row, whose only row is both first and last. The test expects type 1, the
        // first-row marking.
        TimeLineAdapter single = new TimeLineAdapter(RuntimeEnvironment.getApplication(), lines.subList(0, 1));
        assertEquals(1, lineType(bind(single, 0).itemView.findViewById(R.id.timeMarkerRight)));
    }
}
