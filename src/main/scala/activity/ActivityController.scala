/*
 * Activity referential served by Referential as it stands, over table activity keyed by code, with
 * no handlers of its own.
 */
package activity

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.activity.model.Activity
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class ActivityController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Activity](db, "activity", "code")
