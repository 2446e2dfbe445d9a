package unnamed;

public class FloatTensor {
  public int[] shape; // Shape of the tensor
  public float[] data; // Flat array of floats for the data
  public int size;

  public FloatTensor(int[] shape) {
    this.shape = shape;

    // Calculate size of the tensor
    int n = 1;
    // An empty shape gives size 1, and any zero dimension gives 0. For example {2,3,4} gives 24.
    for (int i = 0; i < shape.length; i += 1) {
      n *= shape[i];
    }
    this.size = n;

    // Initialize data array
    data = new float[this.size];
  }
}
