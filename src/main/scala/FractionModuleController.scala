/*
 * Exposes the fraction referential over RPC: initRPC2 pairs the routes FractionController builds
 * for six routing keys with the fraction RPC name and the RPC exchange.
 */
import fraction.FractionController
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import javax.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class FractionModuleController @Inject()(implicit fractionController: FractionController, configuration: Configuration) extends RPC2 {
  /**
   * The keys go in the order all-read, read, count, create, update, delete.
   */
  override def initRPC2() = (configuration, REFERENCIAL_FRACTION_RPC, RPC_EXCHANGE, fractionController.routes(
    FRACTION_ALL_READ, FRACTION_READ, FRACTION_COUNT, FRACTION_CREATE, FRACTION_UPDATE, FRACTION_DELETE))
}
