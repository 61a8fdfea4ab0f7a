/*
 * When the node is constructed, it builds one Transform for each entry in the config's transform
 * array. Each evaluate call turns these into an array of single-key maps, each mapping a property
 * to its current value. Entries with a nodeID read that node's value from the nodes manager at
 * evaluation time, so they follow the animation. Other entries keep a value fixed when the config
 * was parsed.
 */
package unnamed;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates to a list of transforms, each taking its value either from another node or from a
 * constant.
 */
public class TransformAnimatedNode extends AnimatedNode {

  public List<Transform> transforms;

  public abstract static class Transform {
    public String property;

    public abstract Object getValue(AnimatedNodesManager animatedNodesManager);
  }

  public static class NodeTransform extends Transform {
    public int nodeId;

    @Override
    public Object getValue(AnimatedNodesManager animatedNodesManager) {
      // The value is looked up on every evaluate call, so it reflects the node's current state
      // rather than its state at creation.
      return animatedNodesManager.getNodeValue(nodeId);
    }
  }

  public static class ConstantTransform extends Transform {
    public Object constantValue;

    @Override
    public Object getValue(AnimatedNodesManager animatedNodesManager) {
      return constantValue;
    }
  }

  public static List<Transform> createTransforms(ReadableArray transformConfigs) {
    List<Transform> transforms = new ArrayList<>(transformConfigs.size());
    for (int i = 0; i < transformConfigs.size(); i++) {
      ReadableMap config = transformConfigs.getMap(i);
      String property = config.getString("property");
      // Only the presence of nodeID decides the kind of transform; the id is not checked against
      // existing nodes here.
      if (config.hasKey("nodeID")) {
        NodeTransform nodeTransform = new NodeTransform();
        nodeTransform.property = property;
        nodeTransform.nodeId = config.getInt("nodeID");
        transforms.add(nodeTransform);
      } else {
        ConstantTransform constantTransform = new ConstantTransform();
        constantTransform.property = property;
        // String values are kept as strings, and any other type is read as a double, so an integer
        // 2 is stored as 2.0.
        constantTransform.constantValue =
            (config.getType("value") == ReadableType.String
                ? config.getString("value")
                : config.getDouble("value"));
        transforms.add(constantTransform);
      }
    }
    return transforms;
  }

  public TransformAnimatedNode(
      int tag,
      ReadableMap config,
      AnimatedNodesManager nodesManager) {
    super(tag, config, nodesManager);
    transforms = createTransforms(config.getArray("transform"));
  }

  @Override
  public WritableArray evaluate() {
    // The output keeps the config order; for example, scale from node 5 followed by a constant
    // rotate gives [{scale: node 5's value}, {rotate: constant}].
    List<Object> evaluatedTransform = new ArrayList<>(transforms.size());
    for (Transform transform: transforms) {
      evaluatedTransform.add(
          JavaOnlyMap.of(transform.property, transform.getValue(mNodesManager)));
    }
    return JavaOnlyArray.from(evaluatedTransform);
  }
}
