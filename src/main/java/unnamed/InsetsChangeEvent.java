/*
 * React Native view event that carries one view's insets and frame and, when dispatched, sends
 * them to JavaScript under the event name topInsetsChange.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * 传递边距和框架改变的事件
 */
public class InsetsChangeEvent extends Event<InsetsChangeEvent> {

    public FrameData frame;
    public InsetsData insets;

    public InsetsChangeEvent(int viewTag, InsetsData insets, FrameData frame) {
        super(viewTag);
        this.insets = insets;
        this.frame = frame;
    }

    @Override
    public String getEventName() {
        return "topInsetsChange";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap data = Arguments.createMap();

        // Both values become nested maps under the keys insets and frame, and the event goes to
        // the view whose tag was passed to the constructor.
        data.putMap("insets", InsetsConverter.insetsToMap(insets));
        data.putMap("frame", InsetsConverter.frameToMap(frame));
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), data);
    }
}
