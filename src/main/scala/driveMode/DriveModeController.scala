/*
 * Drive-mode referential served by Referential as it stands, over table driveMode keyed by code.
 */
package driveMode

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.driveMode.model.DriveMode
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class DriveModeController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[DriveMode](db, "driveMode", "code")
