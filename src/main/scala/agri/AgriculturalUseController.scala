/*
 * Agricultural-use referential served by Referential as it stands, over table agriculturalUse
 * keyed by id.
 */
package agri

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.agri.model.Usage
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class AgriculturalUseController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Usage](db, "agriculturalUse", "id")
