/*
 * Device referential keyed by code, exposing the inherited getAll and get as the function values
 * getDevices and getDevice.
 */
package device

import device.model.Device
import fr.aquasys.daeau.Daeau
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class DeviceController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Device](db, "device", "code") {
  val getDevices = getAll _
  val getDevice = get _
}
