/*
 * Plays the React Native host on the JVM. start wires a stub context to an activity and an event
 * emitter, then picks the AdService module from AdServicePackage. call turns one text line into a
 * reflective @ReactMethod call whose argument toMap builds from JSON, and run replays a file
 * through both. AdServiceBridgeTest reuses start and call, so they serve the tests as well as this
 * runner.
 */
package me.solrivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * Starts the module as a React Native host does and plays the JS calls of a file, one a line:
 * mvn -q test -Dtest=AdServiceExample -Dcalls=examples/calls.txt
 * It prints each call, each device event as "name data", and each activity that the module started.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServiceExample {

    /** The host's part: a context with the activity current and the given JS side; the module named "AdService". */
    static NativeModule start(Activity activity, DeviceEventManagerModule.RCTDeviceEventEmitter js) {
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        // Makes the activity current, which the stub context hands back from getCurrentActivity.
        context.onHostResume(activity);
        context.setEventEmitter(js);
        for (NativeModule module : new AdServicePackage().createNativeModules(context)) {
            if (module.getName().equals("AdService")) {
                return module;
            }
        }
        // null when no module is named AdService; callers then fail with NullPointerException on
        // first use.
        return null;
    }

    /** Calls the @ReactMethod that the line names, with its JSON object, if any, as a map. */
    static void call(NativeModule module, String line) throws Exception {
        // Splits at the first space only, so "show {challengeType:8}" gives the name show and the
        // whole JSON text.
        String[] parts = line.trim().split(" ", 2);
        // Every public method with that name and @ReactMethod is invoked; an unknown name does
        // nothing and throws nothing.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(parts[0]) && method.isAnnotationPresent(ReactMethod.class)) {
                if (parts.length > 1) {
                    // Passing a map to a method without parameters, or none to one with a
                    // parameter, makes invoke throw IllegalArgumentException.
                    method.invoke(module, toMap(new JSONObject(parts[1])));
                } else {
                    method.invoke(module);
                }
            }
        }
    }

    static WritableMap toMap(JSONObject json) throws JSONException {
        WritableMap map = Arguments.createMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toMap((JSONObject) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else {
                map.putString(key, json.getString(key));
            }
        }
        return map;
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeModule module = start(activity, new DeviceEventManagerModule.RCTDeviceEventEmitter() {
            @Override
            public void emit(String eventName, Object data) {
                System.out.println(eventName + " " + data);
            }
        });
        // Without -Dcalls it reads examples/calls.txt, relative to the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            call(module, line);
            // Runs every queued main-looper task, delayed ones included, so events a call posts
            // for later print under that call.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            ShadowActivity.IntentForResult started;
            // Drains every activity started for result, so each is printed once.
            while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                System.out.println("started " + started.intent + " " + started.intent.getExtras()
                        + " requestCode " + started.requestCode);
            }
        }
    }
}
