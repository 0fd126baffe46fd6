package app.math.product

/**
 * Holds integer values and a float buffer whose size is their product.
 */
class ProductArray(values: IntArray) {

    companion object {
        /** Multiplies all values together; an empty array is rejected. */
        fun computeProduct(values: IntArray): Int {
            if (values.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }

            // Starts from the first value. For example, [2, 3, 4] gives 24.
            var reduced: Int = values[0]
            for (index in 1..values.size-1) {
                // Int multiplication wraps on overflow, and a single zero makes the product zero.
                reduced *= values[index]
            }

            return reduced
        }
    }

    var values: IntArray = values
    var product: Int

    /** Size the array according to the size product. */
    var scratch: FloatArray

    init {
        product = computeProduct(values)
        // A negative product makes FloatArray throw; a zero product gives an empty buffer.
        scratch = FloatArray(size = product)
    }
}
